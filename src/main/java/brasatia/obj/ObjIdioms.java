/*
 * An immutable idiom row: the sentence, its Vietnamese meaning and its category, filled in column
 * order by Idioms.
 */
package brasatia.obj;

public class ObjIdioms {
	private String sentence, vietnamese, category;

	public ObjIdioms(String sentence, String vietnamese, String category) {
		this.sentence = sentence;
		this.vietnamese = vietnamese;
		this.category = category;
	}

	public String getSentence() {
		return sentence;
	}

	public String getVietnamese() {
		return vietnamese;
	}

	public String getCategory() {
		return category;
	}
}
