package javax.microedition.lcdui;

import java.util.ArrayList;

public abstract class Item {

	/**
	 * Splits s into lines no wider than width, breaking at spaces and at '\n'. With breakWords a
	 * word wider than the line is cut between characters; without it such a word stands alone on
	 * its line. A null text gives null, any other text at least one line.
	 */
	public static String[] wrapText(String s, Font f, int width, boolean breakWords) {
		if (s == null) {
			return null;
		}
		ArrayList<String> lines = new ArrayList<String>();
		// Limit -1 keeps empty trailing parts, so a final '\n' still gives an empty last line.
		for (String para : s.split("\n", -1)) {
			String line = "";
			for (String word : para.split(" ", -1)) {
				String next = line.length() == 0 ? word : line + " " + word;
				// A line's first word is taken whatever its width, so every word lands on some
				// line.
				if (line.length() == 0 || f.stringWidth(next) <= width) {
					line = next;
				} else {
					lines.add(line);
					line = word;
				}
				while (breakWords && line.length() > 1 && f.stringWidth(line) > width) {
					int cut = line.length() - 1;
					// cut stops at 1, so each piece keeps at least one character and the loop
					// ends.
					while (cut > 1 && f.stringWidth(line.substring(0, cut)) > width) {
						cut--;
					}
					lines.add(line.substring(0, cut));
					line = line.substring(cut);
				}
			}
			lines.add(line);
		}
		return lines.toArray(new String[lines.size()]);
	}
}
