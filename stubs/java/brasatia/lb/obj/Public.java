// Stand-in for the maker's library brasatia.lb (not served anywhere): state shared by the screens.
package brasatia.lb.obj;

public class Public {
	public static ObjUser myUser;
	public static String appContent;
}
