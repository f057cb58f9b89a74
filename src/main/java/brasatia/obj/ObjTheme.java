/*
 * A reading theme: an id matched against the stored "key_theme", a thumbnail drawable id, ARGB
 * text and background colours, and a checked flag. Only the flag can change after construction.
 */
package brasatia.obj;

/** A reading theme: its thumbnail drawable and its text and background colours. */
public class ObjTheme {
	private int id, thumbImage, textColor, bgColor;
	private boolean checked;

	public ObjTheme(int id, int thumbImage, int textColor, int bgColor) {
		this.id = id;
		this.thumbImage = thumbImage;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	public int getId() {
		return id;
	}

	public int getThumbImage() {
		return thumbImage;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getBgColor() {
		return bgColor;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
