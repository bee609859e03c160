package app.common;

public class SeasonAxisFormatter extends e.l.b.a.f.d_2 {

	public SeasonAxisFormatter(SeasonTrendChart seasonTrendChart) {
		
	}

	@Override
	public String a(float value, e.l.b.a.d.a_2 axis) {
		// The value is truncated to an int, so 3.7 is labelled "S3".
		return new StringBuilder().append("S").append((int) value).toString();
	}

}
