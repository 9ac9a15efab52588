package priritec.gui.ability;

/**
    A window that can show a wait cursor while a long task runs and restore its default cursor afterwards.
*/
public interface WaitCursorable
{
    /**
        Restore the default cursor.
    */
    void setDefaultCursor();

    /**
        Show the wait cursor.
    */
    void setWaitCursor();
}
