package com.ixrorel.iShootDemo;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import javax.microedition.PlatformTestRunner;
import org.robolectric.annotation.Config;

import telvavio.Menu;

/**
 * Starts the program as a player would and runs the script given as -Dscript, one step at a time:
 * wait:MS, key:NAME (pressed and released; down:NAME and up:NAME apart), touch:X,Y,
 * press:X,Y, drag:X,Y, release:X,Y, pause, resume, restart. NAME is an Android key code name
 * without KEYCODE_ (DPAD_UP, DPAD_CENTER, SOFT_LEFT, BACK...). After each step the screen is
 * written to target/launcher/NN.png (or the folder -Dshots names) and the step is printed with the mode and menu id.
 * Not part of the test run; see README.
 */
@RunWith(PlatformTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launcher {

	@Test
	public void run() throws Exception {
		Host host = new Host().start();
		// Without -Dscript the script is one 3 s wait. Steps are split at whitespace or ';'.
		String[] steps = System.getProperty("script", "wait:3000").trim().split("[\\s;]+");
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i];
			// Everything after the first ':', or empty when there is none.
			String arg = step.indexOf(':') < 0 ? "" : step.substring(step.indexOf(':') + 1);
			String[] xy = arg.split(",");
			// The step name is everything before the first ':'.
			switch (step.replaceAll(":.*", "")) {
			case "wait": host.waitMs(Long.parseLong(arg)); break;
			// A name that is not a key code gives KEYCODE_UNKNOWN, which is sent as it is.
			case "key": host.key(KeyEvent.keyCodeFromString("KEYCODE_" + arg)); break;
			case "down": host.keyDown(KeyEvent.keyCodeFromString("KEYCODE_" + arg)); break;
			case "up": host.keyUp(KeyEvent.keyCodeFromString("KEYCODE_" + arg)); break;
			case "touch": host.touch(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); break;
			case "press": host.pointer(MotionEvent.ACTION_DOWN, Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); break;
			case "drag": host.pointer(MotionEvent.ACTION_MOVE, Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); break;
			case "release": host.pointer(MotionEvent.ACTION_UP, Integer.parseInt(xy[0]), Integer.parseInt(xy[1])); break;
			case "pause": host.pause(); break;
			case "resume": host.resume(); break;
			case "restart": host.restart(); break;
			default: throw new IllegalArgumentException("unknown step " + step);
			}
			// Waits 100 ms more before each shot, so the step's result has been drawn.
			host.waitMs(100);
			// Shots are numbered from 01 with two digits, growing wider past 99.
			host.writeScreen(new File(System.getProperty("shots", "target/launcher"), String.format("%02d.png", i + 1)));
			System.out.println(String.format("step %d %s: mode=%d menu=%d%s", i + 1, step, Menu.getMode(), Menu.getCurrentMenu(),
					host.activity.isFinishing() ? " (activity finishing)" : ""));
		}
		host.finish();
	}
}
