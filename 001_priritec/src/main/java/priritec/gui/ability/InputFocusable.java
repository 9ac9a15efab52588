package priritec.gui.ability;

/**
    A component that can be asked to take the keyboard input focus, passing it on to the part of it that takes input.
*/
public interface InputFocusable
{
    /**
        Request the input focus for this component (or for the inner component that takes input).
    */
    void requestFocus();
}
