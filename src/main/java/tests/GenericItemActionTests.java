package tests;

public class GenericItemActionTests {
    /**
     * A mutable static shared by the whole JVM; it starts false.
     */
    public static boolean TESTING = false;
}
