/*
 * An immutable lesson row; any field may be null. LessionActivity fills every field except
 * translate, which it leaves null.
 */
package brasatia.obj;

public class ObjLession {
	private String title, translate, content, category, date, image_Download;

	public ObjLession(String title, String translate, String content, String category, String date,
			String image_Download) {
		this.title = title;
		this.translate = translate;
		this.content = content;
		this.category = category;
		this.date = date;
		this.image_Download = image_Download;
	}

	public String getTitle() {
		return title;
	}

	public String getTranslate() {
		return translate;
	}

	public String getContent() {
		return content;
	}

	public String getCategory() {
		return category;
	}

	public String getDate() {
		return date;
	}

	public String getImage_Download() {
		return image_Download;
	}
}
