package bellator.gui.info;

/**
 * An operation used within the InfoLinkSection class.
 */
public interface InfoOperation
{

  /**
   * Executes the operation.
   */
  public void run();

  /**
   * If applicable, returns the local key associated with the operation.
   */
  public String getKey();

} // interface InfoOperation
