package bellator;

/**
 *  TestConfigurable is implemented by the Demo sample components that can put
 *  themselves into a known state (expanded rows, selections) for test runs.
 */
public interface TestConfigurable {

  /**
   * Puts the component into its test state.
   */
  public void configureForTest();

} // END: TestConfigurable
