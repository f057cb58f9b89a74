/*
 * An immutable irregular-verb row: base, past simple and past participle forms, a translation, and
 * one audio file name for each form. DTBQTUtil uses each audio name both as the local file name
 * and as the path under APP_URL/audio/.
 */
package brasatia.obj;

/** An irregular verb: its three forms, their audio file names and its meaning. */
public class ObjDTBQT {
	private String baseform, pastsimple, pastparticiple, translate;
	/**
	 * Plain file names such as "went.mp3", with no folder.
	 */
	private String baseform_audio, pastsimple_audio, pastparticiple_audio;

	public ObjDTBQT(String baseform, String pastsimple, String pastparticiple, String translate,
			String baseform_audio, String pastsimple_audio, String pastparticiple_audio) {
		this.baseform = baseform;
		this.pastsimple = pastsimple;
		this.pastparticiple = pastparticiple;
		this.translate = translate;
		this.baseform_audio = baseform_audio;
		this.pastsimple_audio = pastsimple_audio;
		this.pastparticiple_audio = pastparticiple_audio;
	}

	public String getBaseform() {
		return baseform;
	}

	public String getPastsimple() {
		return pastsimple;
	}

	public String getPastparticiple() {
		return pastparticiple;
	}

	public String getTranslate() {
		return translate;
	}

	public String getBaseform_audio() {
		return baseform_audio;
	}

	public String getPastsimple_audio() {
		return pastsimple_audio;
	}

	public String getPastparticiple_audio() {
		return pastparticiple_audio;
	}
}
