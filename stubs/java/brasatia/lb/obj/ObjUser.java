// Stand-in for the maker's library brasatia.lb (not served anywhere): the signed-in user.
package brasatia.lb.obj;

public class ObjUser {
	private String username;

	public ObjUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
