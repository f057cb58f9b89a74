package brasatia.timer;

/**
 * Tables LessionActivity reads: the lessons and their categories. The cooking screen switches
 * them to its own tables.
 */
public class Time {
	public static String TABLE_CATEGORY = "category";
	public static String TABLE_LESSION = "lession";
}
