/*
 * An immutable pair of a food's name and its description.
 */
package brasatia.obj;

public class ObjFood {
	private String name, descrip;

	public ObjFood(String name, String descrip) {
		this.name = name;
		this.descrip = descrip;
	}

	public String getName() {
		return name;
	}

	public String getDescrip() {
		return descrip;
	}
}
