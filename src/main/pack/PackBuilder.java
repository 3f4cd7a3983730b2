import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/**
 * Builds the data pack read by telvavio.RM from the readable sources in this folder.
 * Usage: java PackBuilder.java <this folder> <res/raw folder to write>
 *
 * Pack layout: 283 index entries of 11 bytes (id, type, size, offset of the type byte), then one
 * type byte per id in id order, followed by the body for in-pack types (what RM.load() reads in
 * sequence), then the bodies of the ids that placeholders point at. A placeholder (type 17) is
 * loaded by RM from its index entry, which points at the 800x480 body; the ids holding those
 * bodies and the sets that are not built read as type 0 (no body) in the sequence.
 */
public class PackBuilder {
	/**
	 * Ids run from 0 to 282. The index takes 283 * 11 = 3113 bytes, so the first type byte sits at
	 * offset 3113.
	 */
	static final int COUNT = 283;
	static final int EMPTY = 0, IMAGE = 1, BYTES = 2, SHORTS = 3, INTS = 4, MENU = 7, TEXT = 10, PLACEHOLDER = 17;
	/**
	 * This flag is or'd into a type byte; the text is written as TEXT | COMPRESSED = 42.
	 */
	static final int COMPRESSED = 32;
	static final String FONT_FILE = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

	/** The text blocks, in the order of handson.Handson.HANDSON_LANGUAGE_CODES; en-GB is strings.txt. */
	static final String[] LANGUAGES = { "en-GB", "fr-FR", "it-IT", "de-DE", "es-ES" };

	static File dir;
	static String[][] strings = new String[LANGUAGES.length][];

	public static void main(String[] args) throws Exception {
		// Set before any AWT use, so fonts and images can be drawn without a display.
		System.setProperty("java.awt.headless", "true");
		dir = new File(args[0]);
		File out = new File(args[1]);
		out.mkdirs();
		for (int l = 0; l < LANGUAGES.length; l++) {
			strings[l] = readStrings(new File(dir, l == 0 ? "strings.txt" : "strings." + LANGUAGES[l] + ".txt"));
			// Every language must have as many strings as strings.txt, since the text header
			// stores one count for all of them.
			if (strings[l].length != strings[0].length) {
				throw new IllegalStateException("strings." + LANGUAGES[l] + ".txt: " + strings[l].length + " strings");
			}
		}

		String[] spec = new String[COUNT];
		for (String line : lines(new File(dir, "ids.txt"))) {
			// Each line is "ID" or "FIRST-LAST", then its spec. An id named again later takes the
			// later spec.
			String[] t = line.split("\\s+", 2);
			String[] range = t[0].split("-");
			int first = Integer.parseInt(range[0]);
			int last = range.length > 1 ? Integer.parseInt(range[1]) : first;
			for (int id = first; id <= last; id++) {
				String s = t[1];
				// "= N" over a range points each id at the matching id of the range starting at N.
				if (s.startsWith("=")) {
					// Example: "10-12 = 40" makes 10, 11 and 12 point at 40, 41 and 42.
					s = "= " + (Integer.parseInt(s.substring(1).trim()) + id - first);
				}
				spec[id] = s;
			}
		}

		byte[][] body = new byte[COUNT][];
		boolean[] target = new boolean[COUNT];
		for (int id = 0; id < COUNT; id++) {
			// Every id must be named in ids.txt. An id above 282 already fails on the array when
			// it is read.
			if (spec[id] == null) {
				throw new IllegalStateException("no entry for id " + id);
			}
			if (spec[id].startsWith("=")) {
				// A target needs a buildable spec of its own, not "empty" or another "=". Its body
				// is built when the loop reaches its id, and a missing body makes the tail write
				// fail.
				target[Integer.parseInt(spec[id].substring(1).trim())] = true;
			} else if (!spec[id].equals("empty")) {
				body[id] = build(spec[id]);
			}
		}

		// sequential region: one type byte per id, with its body when RM.load() reads it in place
		ByteArrayOutputStream seq = new ByteArrayOutputStream();
		ByteArrayOutputStream tail = new ByteArrayOutputStream();
		int base = COUNT * 11;
		int[] offset = new int[COUNT];
		int[] seqOffset = new int[COUNT];
		for (int id = 0; id < COUNT; id++) {
			// Kept for every id, because entries without a body point at their own type byte here.
			seqOffset[id] = base + seq.size();
			// A target's body goes to the tail instead, so its place in the sequence reads as type
			// 0.
			if (body[id] != null && !target[id]) {
				offset[id] = seqOffset[id];
				seq.write(body[id]);
			} else {
				seq.write(spec[id].startsWith("=") ? PLACEHOLDER : EMPTY);
			}
		}
		for (int id = 0; id < COUNT; id++) {
			if (target[id]) {
				// Tail bodies start right after the whole sequential region, which is complete at
				// this point.
				offset[id] = base + seq.size() + tail.size();
				tail.write(body[id]);
			}
		}

		ByteArrayOutputStream pack = new ByteArrayOutputStream();
		DataOutputStream index = new DataOutputStream(pack);
		for (int id = 0; id < COUNT; id++) {
			// A placeholder's entry copies its target's type, size and offset, so several
			// placeholders can share one body.
			int src = spec[id].startsWith("=") ? Integer.parseInt(spec[id].substring(1).trim()) : id;
			index.writeShort(id);
			if (body[src] != null) {
				// The first byte of a body is its type byte; the size counts it and the offset
				// points at it.
				index.writeByte(body[src][0]);
				index.writeInt(body[src].length);
				index.writeInt(offset[src]);
			} else {
				// No body: type 0, size 1 (the lone type byte), at this id's own place in the
				// sequence.
				index.writeByte(EMPTY);
				index.writeInt(1);
				index.writeInt(seqOffset[id]);
			}
		}
		// Written in the order the offsets assume: index, then sequence, then tail.
		seq.writeTo(pack);
		tail.writeTo(pack);
		Files.write(new File(out, "ishoot").toPath(), pack.toByteArray());

		for (String line : lines(new File(dir, "raw.txt"))) {
			// Each line is "FILE tone HZ MS" or "FILE SPEC ARGS". The limit of 3 keeps the spec's
			// arguments together in t[2].
			String[] t = line.split("\\s+", 3);
			byte[] data;
			if (t[1].equals("tone")) {
				String[] v = t[2].split("\\s+");
				data = tone(Integer.parseInt(v[0]), Integer.parseInt(v[1]));
			} else {
				byte[] b = build(t[1] + " " + t[2]);
				// Drops the type byte and the four-byte size that writeImage puts first, so an
				// image spec yields the bare PNG file.
				data = java.util.Arrays.copyOfRange(b, 5, b.length);
			}
			Files.write(new File(out, t[0]).toPath(), data);
		}
	}

	/** Source lines without comments and blank lines. */
	static List<String> lines(File f) throws IOException {
		List<String> r = new ArrayList<>();
		for (String l : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			// A '#' anywhere ends the line, so source values cannot contain one.
			int c = l.indexOf('#');
			l = (c >= 0 ? l.substring(0, c) : l).trim();
			if (!l.isEmpty()) {
				r.add(l);
			}
		}
		return r;
	}

	static String[] readStrings(File f) throws IOException {
		List<String> r = new ArrayList<>();
		for (String l : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
			// Unlike lines(), only lines starting with '#' and wholly empty lines are skipped, and
			// nothing is trimmed.
			if (l.startsWith("#") || l.isEmpty()) {
				continue;
			}
			// Each line is "ID<tab>column<tab>text". The middle column is not written.
			String[] t = l.split("\t", 3);
			// Ids must run 0, 1, 2 and so on without gaps, because the array position is the
			// string id.
			if (Integer.parseInt(t[0]) != r.size()) {
				throw new IllegalStateException("strings.txt: id " + t[0] + " out of order");
			}
			// A line without a third column gives an empty string. A literal backslash-n becomes a
			// newline.
			r.add(t.length > 2 ? t[2].replace("\\n", "\n") : "");
		}
		return r.toArray(new String[0]);
	}

	/** Type byte and body of one resource. */
	static byte[] build(String spec) throws IOException {
		String[] t = spec.split("\\s+");
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		switch (t[0]) {
		case "text": {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			DataOutputStream td = new DataOutputStream(text);
			td.writeByte(LANGUAGES.length);
			td.writeShort(strings[0].length);
			// per language its two code bytes and where its strings start, counted from the end of
			// this table (RM.setLocale skips that far)
			ByteArrayOutputStream blocks = new ByteArrayOutputStream();
			DataOutputStream block = new DataOutputStream(blocks);
			for (int l = 0; l < LANGUAGES.length; l++) {
				td.writeByte(LANGUAGES[l].charAt(0));
				td.writeByte(LANGUAGES[l].charAt(1));
				// With five languages the table is 1 + 2 + 5 * 4 = 23 bytes. The first block
				// starts at 0 and the next at the first block's size. The offsets are shorts, so
				// the blocks before the last must total under 65536 bytes.
				td.writeShort(blocks.size());
				for (String s : strings[l]) {
					// writeUTF puts the two-byte length of each string in front of it, in modified
					// UTF-8.
					block.writeUTF(s);
				}
			}
			blocks.writeTo(td);
			// compressed: RM.setLocale reads only the chosen block, and RM.load() steps over the
			// whole text by reading it through RM.decompressBytes first
			d.writeByte(TEXT | COMPRESSED);
			writeLz(d, text.toByteArray());
			break;
		}
		case "menu":
			d.writeByte(MENU);
			writeMenu(d, lines(new File(dir, t[1])));
			break;
		case "table":
			// writeTable writes its own type byte.
			writeTable(d, lines(new File(dir, "tables/" + t[1])));
			break;
		case "sine": {
			int n = Integer.parseInt(t[1]);
			d.writeByte(SHORTS);
			d.writeShort(1);
			d.writeShort(n);
			for (int i = 0; i < n; i++) {
				// One column of n rows with amplitude 1024. Example: for n = 4 the values are 0,
				// 1024, 0, -1024.
				d.writeShort((int) Math.round(1024 * Math.sin(2 * Math.PI * i / n)));
			}
			break;
		}
		case "font":
		case "metrics": {
			// The font is rendered afresh for each of the two entries.
			byte[][] f = font(Integer.parseInt(t[1]));
			if (t[0].equals("font")) {
				writeImage(d, f[0]);
			} else {
				d.writeByte(BYTES);
				// One row of f[1].length bytes. Columns come before rows, as in writeTable.
				d.writeShort(f[1].length);
				d.writeShort(1);
				d.write(f[1]);
			}
			break;
		}
		case "image":
			writeImage(d, png(image(t)));
			break;
		case "strip":
			writeImage(d, png(strip(t)));
			break;
		case "tile": {
			int w = Integer.parseInt(t[1]), h = Integer.parseInt(t[2]);
			d.writeByte(INTS);
			d.writeShort(w);
			d.writeShort(h);
			for (int i = 0; i < w * h; i++) {
				// The colour is hex RGB, and the alpha is forced to opaque.
				d.writeInt(0xff000000 | Integer.parseInt(t[3], 16));
			}
			break;
		}
		case "land":
			writeLand(d, Integer.parseInt(t[1]), Integer.parseInt(t[2]), t[3], Integer.parseInt(t[4], 16));
			break;
		default:
			throw new IllegalStateException("unknown entry: " + spec);
		}
		return b.toByteArray();
	}

	static int number(String s) {
		// "0x" values up to ffffffff are read unsigned and wrap, so 0xffffffff gives -1. Byte and
		// short tables keep only the low bits.
		return s.startsWith("0x") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
	}

	/** "ints|shorts|bytes <columns>", then one row per line. */
	static void writeTable(DataOutputStream d, List<String> rows) throws IOException {
		String[] head = rows.get(0).split("\\s+");
		// Any first word other than ints or shorts means bytes.
		int type = head[0].equals("ints") ? INTS : head[0].equals("shorts") ? SHORTS : BYTES;
		int cols = Integer.parseInt(head[1]);
		d.writeByte(type);
		d.writeShort(cols);
		// The row count leaves out the header line.
		d.writeShort(rows.size() - 1);
		for (String row : rows.subList(1, rows.size())) {
			String[] v = row.split("\\s+");
			if (v.length != cols) {
				throw new IllegalStateException("row with " + v.length + " values instead of " + cols + ": " + row);
			}
			for (String s : v) {
				int n = number(s);
				if (type == INTS) {
					d.writeInt(n);
				} else if (type == SHORTS) {
					d.writeShort(n);
				} else {
					d.writeByte(n);
				}
			}
		}
	}

	/** Softkeys, no icons, menus, then each menu's items (RM.loadMenuData). */
	static void writeMenu(DataOutputStream d, List<String> src) throws IOException {
		List<int[]> softkeys = new ArrayList<>();
		List<int[]> menus = new ArrayList<>();
		List<List<int[]>> items = new ArrayList<>();
		for (String l : src) {
			String[] t = l.split("\\s+");
			int[] v = new int[t.length - 1];
			for (int i = 1; i < t.length; i++) {
				v[i - 1] = number(t[i]);
			}
			switch (t[0]) {
			case "softkey":
				// writeByte keeps the low 8 bits, so v >> 8 followed by v stores a 16-bit value
				// high byte first. The first number after the keyword is not written.
				softkeys.add(new int[] { v[1] >> 8, v[1], v[2], v[3] });
				break;
			case "menu":
				menus.add(new int[] { v[1] >> 8, v[1], v[2], v[3], v[4] });
				items.add(new ArrayList<>());
				break;
			case "row":
				// Items join the menu read last, so a row or text line before any menu line fails.
				// A row's fifth byte is always 1.
				items.get(items.size() - 1).add(new int[] { v[0] >> 8, v[0], v[1], v[2], 1, v[3] });
				break;
			case "text":
				// A text item carries only its 16-bit id. The -1 is written as byte 0xff.
				items.get(items.size() - 1).add(new int[] { v[0] >> 8, v[0], 0, -1, 0, 0 });
				break;
			default:
				throw new IllegalStateException("menu.txt: " + l);
			}
		}
		d.writeByte(softkeys.size());
		for (int[] s : softkeys) {
			writeBytes(d, s);
		}
		d.writeByte(0); // icon bases
		d.writeByte(0); // icons
		d.writeByte(menus.size());
		for (int[] m : menus) {
			writeBytes(d, m);
		}
		// The item lists follow in the order their menus were listed.
		for (List<int[]> list : items) {
			d.writeByte(list.size());
			for (int[] item : list) {
				writeBytes(d, item);
			}
		}
	}

	/**
	 * The LZ stream of RM.decompressBytes with literals only: sizes little-endian, marker 0xff,
	 * which UTF text never holds; a marker byte elsewhere in the data is written as marker, 0.
	 */
	static void writeLz(DataOutputStream d, byte[] data) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte b : data) {
			body.write(b);
			if (b == (byte) 0xff) {
				body.write(0);
			}
		}
		// Example: data 41 ff gives body 41 ff 00, so the sizes are 2 and 4; the second size
		// counts the marker.
		d.writeInt(Integer.reverseBytes(data.length));
		d.writeInt(Integer.reverseBytes(1 + body.size()));
		d.writeByte(0xff);
		body.writeTo(d);
	}

	static void writeBytes(DataOutputStream d, int[] v) throws IOException {
		for (int x : v) {
			d.writeByte(x);
		}
	}

	static void writeImage(DataOutputStream d, byte[] png) throws IOException {
		d.writeByte(IMAGE);
		d.writeInt(png.length);
		d.write(png);
	}

	static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}

	static Graphics2D graphics(BufferedImage img) {
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		return g;
	}

	static Font dejaVu(float size) {
		try {
			return Font.createFont(Font.TRUETYPE_FONT, new File(FONT_FILE)).deriveFont(size);
		} catch (Exception e) {
			throw new IllegalStateException(FONT_FILE, e);
		}
	}

	/** image W H SHAPES COLOURS [WORD]: one frame per shape, side by side. */
	static BufferedImage image(String[] t) {
		int w = Integer.parseInt(t[1]), h = Integer.parseInt(t[2]);
		String[] shapes = t[3].split(",");
		String[] colours = t[4].split(",");
		// Everything after the colours, joined by single spaces, is the button word.
		String word = t.length > 5 ? String.join(" ", java.util.Arrays.copyOfRange(t, 5, t.length)) : null;
		// One w-wide frame per shape, left to right. colours needs at least as many entries as
		// shapes.
		BufferedImage img = new BufferedImage(w * shapes.length, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = graphics(img);
		for (int f = 0; f < shapes.length; f++) {
			// Color(int) takes RGB only, so each frame is drawn opaque.
			g.setColor(new Color(Integer.parseInt(colours[f], 16)));
			shape(g, shapes[f], f * w, 0, w, h, word);
		}
		g.dispose();
		return img;
	}

	static void shape(Graphics2D g, String shape, int x, int y, int w, int h, String word) {
		switch (shape) {
		case "rect":
			g.fillRect(x, y, w, h);
			break;
		case "oval":
			g.fillOval(x, y, w, h);
			break;
		case "up":
			g.fillPolygon(new Polygon(new int[] { x + w / 2, x + w, x }, new int[] { y, y + h, y + h }, 3));
			break;
		case "down":
			g.fillPolygon(new Polygon(new int[] { x, x + w, x + w / 2 }, new int[] { y, y, y + h }, 3));
			break;
		case "left":
			g.fillPolygon(new Polygon(new int[] { x + w, x + w, x }, new int[] { y, y + h, y + h / 2 }, 3));
			break;
		case "right":
			g.fillPolygon(new Polygon(new int[] { x, x + w, x }, new int[] { y, y + h / 2, y + h }, 3));
			break;
		case "button": {
			g.fillRoundRect(x, y, w, h, h / 3, h / 3);
			g.setColor(Color.WHITE);
			g.setStroke(new BasicStroke(2));
			g.drawRoundRect(x + 1, y + 1, w - 3, h - 3, h / 3, h / 3);
			Font font = dejaVu(h / 2f);
			// Shrinks one point at a time until the word fits with 4 pixels free on each side. A
			// button needs a word, and strip passes none.
			while (g.getFontMetrics(font).stringWidth(word) > w - 8) {
				font = font.deriveFont(font.getSize2D() - 1);
			}
			g.setFont(font);
			FontMetrics fm = g.getFontMetrics();
			// Centres the line box: baseline = top + (h - line height) / 2 + ascent.
			g.drawString(word, x + (w - fm.stringWidth(word)) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
			break;
		}
		default:
			throw new IllegalStateException("unknown shape " + shape);
		}
	}

	/**
	 * strip SIDE TABLE W H SHAPE COLOUR: square frames of SIDE pixels stacked downwards, frame i
	 * turned (clockwise on screen) by the angle of row i of the rotation table.
	 */
	static BufferedImage strip(String[] t) throws IOException {
		int side = Integer.parseInt(t[1]);
		List<String> table = lines(new File(dir, "tables/" + t[2]));
		int w = Integer.parseInt(t[3]), h = Integer.parseInt(t[4]);
		// The first table line is its header, so there is one frame fewer than the table has
		// lines.
		int frames = table.size() - 1;
		BufferedImage img = new BufferedImage(side, side * frames, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = graphics(img);
		// Set before g.create, which copies the colour into each frame's graphics.
		g.setColor(new Color(Integer.parseInt(t[6], 16)));
		for (int f = 0; f < frames; f++) {
			String[] v = table.get(f + 1).split("\\s+");
			// The graphics are clipped and moved to frame f, so a turned shape cannot reach into
			// the neighbouring frames.
			Graphics2D fg = (Graphics2D) g.create(0, f * side, side, side);
			fg.translate(side / 2.0, side / 2.0);
			// Each row is a direction x, y. Example: 0 1 gives atan2(1, 0) = 90 degrees, pointing
			// down on screen because y grows downwards.
			fg.rotate(Math.atan2(Integer.parseInt(v[1]), Integer.parseInt(v[0])));
			// The order matters: turn about the frame centre first, then centre the w by h shape
			// on it.
			fg.translate(-w / 2.0, -h / 2.0);
			shape(fg, t[5], 0, 0, w, h, null);
			fg.dispose();
		}
		g.dispose();
		return img;
	}

	/** SHORTS ARGB4444 landscape: solid colour below the profile's ground line, empty above. */
	static void writeLand(DataOutputStream d, int w, int h, String profile, int rgb) throws IOException {
		// Keeps the top four bits of each channel, with full alpha. Example: 336699 becomes f369.
		int pixel = 0xf000 | ((rgb >> 12) & 0xf00) | ((rgb >> 8) & 0xf0) | ((rgb >> 4) & 0xf);
		d.writeByte(SHORTS);
		d.writeShort(w);
		d.writeShort(h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double u = (double) x / w;
				double height;
				switch (profile) {
				case "hill":
					height = Math.sin(Math.PI * u);
					break;
				case "mesa":
					// Rises over the first quarter, stays flat, then falls over the last quarter.
					height = Math.min(1, Math.min(u, 1 - u) * 4);
					break;
				case "peaks":
					// Three equal triangles, each peaking at 1 in the middle of its third.
					height = 1 - Math.abs(((u * 3) % 1) * 2 - 1);
					break;
				default:
					throw new IllegalStateException("unknown profile " + profile);
				}
				// The bottom 12 rows are always solid. Example: h = 100 and height 0.5 give top =
				// 88 - 44 = 44.
				int top = h - 12 - (int) ((h - 12) * height);
				d.writeShort(y >= top ? pixel : 0);
			}
		}
	}

	/**
	 * Glyph image and metrics (telvavio.BitmapFont) of DejaVu Sans at size px, white with a dark
	 * outline, covering printable ASCII and every other character the strings of any language use, in
	 * both cases.
	 */
	static byte[][] font(int size) throws IOException {
		TreeSet<Character> chars = new TreeSet<>();
		// Space (32) is left out; its width goes into the header as charWidth(' ').
		for (char c = 33; c < 127; c++) {
			chars.add(c);
		}
		for (String[] language : strings) {
			for (String s : language) {
				for (char c : s.toCharArray()) {
					// both cases: GCanvas draws the strings in capitals (GenericConfig.FONT_UPPERCASE_ONLY)
					if (c > 32 && c != 0x92 && c != 0x93) {
						chars.add(c);
						// The TreeSet keeps the characters sorted and without repeats. The code
						// table and the glyph records follow that order.
						chars.add(Character.toUpperCase(c));
					}
				}
			}
		}
		Font font = dejaVu(size);
		BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D pg = graphics(probe);
		FontMetrics fm = pg.getFontMetrics(font);
		FontRenderContext frc = pg.getFontRenderContext();
		// The two rows beyond ascent and descent leave one pixel above and below for the outline.
		int ascent = fm.getAscent(), descent = fm.getDescent(), cellH = ascent + descent + 2;

		int n = chars.size();
		int[] cx = new int[n], cy = new int[n], cw = new int[n], left = new int[n];
		int x = 0, y = 0, i = 0;
		for (char c : chars) {
			Rectangle2D r = font.createGlyphVector(frc, String.valueOf(c)).getVisualBounds();
			// One pixel on each side of the visual bounds holds the outline. Example: bounds 0.4
			// to 5.2 give left -1 and width 8.
			left[i] = (int) Math.floor(r.getX()) - 1;
			cw[i] = Math.max(1, (int) Math.ceil(r.getMaxX()) + 1 - left[i]);
			// Rows wrap at the atlas width of 256.
			if (x + cw[i] > 256) {
				x = 0;
				y += cellH;
			}
			cx[i] = x;
			cy[i] = y;
			x += cw[i];
			i++;
		}
		// Atlas x and y are stored as single bytes, so the last row must start at 255 or less.
		if (y > 255) {
			throw new IllegalStateException("font " + size + " does not fit 256 x 256");
		}
		BufferedImage img = new BufferedImage(256, y + cellH, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = graphics(img);
		g.setFont(font);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream m = new DataOutputStream(b);
		m.write(new byte[3]);
		m.writeByte(fm.getLeading());
		m.writeByte(ascent);
		m.writeByte(descent);
		m.writeByte(fm.charWidth(' '));
		m.writeByte(0);
		m.writeShort(n);
		m.writeShort(0);
		for (char c : chars) {
			m.writeShort(c);
		}
		for (i = 0; i < n; i++) {
			// Each glyph record below is 8 bytes, so record i starts at i * 8.
			m.writeShort(i * 8);
		}
		i = 0;
		for (char c : chars) {
			String s = String.valueOf(c);
			// Puts the glyph's visual left at cx + 1 and the baseline ascent + 1 below the top of
			// the cell.
			int ox = cx[i] - left[i], oy = cy[i] + 1 + ascent;
			g.setColor(new Color(0x202020));
			// The dark copies at all nine offsets are drawn first, so the white glyph drawn after
			// them stays on top.
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					g.drawString(s, ox + dx, oy + dy);
				}
			}
			g.setColor(Color.WHITE);
			g.drawString(s, ox, oy);
			// advance, one glyph: atlas x, y, offset x, offset y (upwards from the baseline), w, h
			m.writeByte(fm.charWidth(c));
			m.writeByte(1);
			m.writeByte(cx[i]);
			m.writeByte(cy[i]);
			m.writeByte(left[i]);
			// The bottom of the cell lies descent + 1 below the baseline.
			m.writeByte(-(descent + 1));
			m.writeByte(cw[i]);
			m.writeByte(cellH);
			i++;
		}
		g.dispose();
		return new byte[][] { png(img), b.toByteArray() };
	}

	/** A brief sine tone as 8 kHz 8-bit mono PCM WAV, fading out. */
	static byte[] tone(int hz, int ms) throws IOException {
		// Example: 200 ms gives 1600 samples at 8000 Hz.
		int n = 8000 * ms / 1000;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(b);
		d.writeBytes("RIFF");
		// WAV fields are little-endian, hence the byte reversal. The 36 is the rest of the header
		// before the samples.
		d.writeInt(Integer.reverseBytes(36 + n));
		d.writeBytes("WAVEfmt ");
		d.writeInt(Integer.reverseBytes(16));
		// PCM format, one channel, 8000 Hz, 8000 bytes per second, 1-byte frames, 8 bits per
		// sample.
		d.writeShort(Short.reverseBytes((short) 1));
		d.writeShort(Short.reverseBytes((short) 1));
		d.writeInt(Integer.reverseBytes(8000));
		d.writeInt(Integer.reverseBytes(8000));
		d.writeShort(Short.reverseBytes((short) 1));
		d.writeShort(Short.reverseBytes((short) 8));
		d.writeBytes("data");
		d.writeInt(Integer.reverseBytes(n));
		for (int i = 0; i < n; i++) {
			// Unsigned 8-bit samples centred on 128, with the amplitude falling linearly from 100
			// to 0.
			d.writeByte(128 + (int) (100.0 * (n - i) / n * Math.sin(2 * Math.PI * hz * i / 8000)));
		}
		return b.toByteArray();
	}
}
