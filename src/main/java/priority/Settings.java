package priority;

/**
 * Ad settings read by the full-screen video loader: whether express (template) views are asked
 * for. Off unless set.
 */
public class Settings {
    public static boolean expressView;
}
