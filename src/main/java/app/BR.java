/*
 * viewModel is 1, so it never collides with the catch-all 0 that LiveData changes report.
 */
package app;

/**
 * The data-binding field ids of the scanner module's binding. A LiveData change is reported with
 * field id 0, which stands for every property of the observed object.
 */
public class BR {
    public static final int liveData = 0;

    public static final int viewModel = 1;
}
