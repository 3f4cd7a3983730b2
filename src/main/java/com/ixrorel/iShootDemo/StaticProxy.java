/*
 * Gathers the static resets of the game, engine and platform classes into one call, which invokes
 * globalStaticReset on each class in turn. xyzApplication reaches it through its own resetStatics
 * from midletCreate, just before a new Tinlet is built, so the new instance starts from reset
 * class state.
 */
package com.ixrorel.iShootDemo;

import game.Game;
import game.GameSprite;
import game.Tank;
import game.Weapon;
import game.dirtfield.DirtFieldBase;
import game.dirtfield.DirtField_RGBBuffer;
import game.dirtfield.DirtField_SpansNoBuffer;

import handson.Handson;

import javax.microedition.midlet.BRPlatformMIDlet;

import telvavio.BitmapFont;
import telvavio.GCanvas;
import telvavio.Menu;
import telvavio.RM;
import telvavio.Tinlet;
import telvavio.math3d.AutoBezier;
import telvavio.math3d.Bezier4;
import telvavio.math3d.M3D;
import telvavio.math3d.Point2D;
import telvavio.midp20.ACanvas;
import telvavio.midp20.AGameCanvasNoPaint;
import telvavio.midp20.AGameCanvasNoPaintTouchscreen;
import telvavio.midp20.MIDP20Proxy;
import telvavio.mmapi.Sound;
import telvavio.render2d.sprites.midp20.SpriteRenderer;
import telvavio.util.GLTB;

public class StaticProxy 
{
	/**
	 * The calls run in alphabetical order of the simple class names, and any class whose static
	 * state must be cleared on restart needs its own line here.
	 */
	public static void resetStatics ()
	{
ACanvas.globalStaticReset ();
AGameCanvasNoPaint.globalStaticReset ();
AGameCanvasNoPaintTouchscreen.globalStaticReset ();
AutoBezier.globalStaticReset ();
Bezier4.globalStaticReset ();
BitmapFont.globalStaticReset ();
BRPlatformMIDlet.globalStaticReset ();
DirtFieldBase.globalStaticReset ();
DirtField_RGBBuffer.globalStaticReset ();
DirtField_SpansNoBuffer.globalStaticReset ();
Game.globalStaticReset ();
GameSprite.globalStaticReset ();
GCanvas.globalStaticReset ();
GLTB.globalStaticReset ();
Handson.globalStaticReset ();
M3D.globalStaticReset ();
Menu.globalStaticReset ();
MIDP20Proxy.globalStaticReset ();
Point2D.globalStaticReset ();
RM.globalStaticReset ();
Sound.globalStaticReset ();
SpriteRenderer.globalStaticReset ();
// This call is written in full because its simple name clashes with the imported midp20
// SpriteRenderer that is reset on the line above.
telvavio.render2d.sprites.midp10.SpriteRenderer.globalStaticReset ();
Tank.globalStaticReset ();
Tinlet.globalStaticReset ();
Weapon.globalStaticReset ();
	}		
}
