/*
 * A sound player whose calls all address a sound by an integer id; IGame.prepareSounds and
 * freeSounds receive it.
 */
package telvavio;

public interface ISoundTB
{
  void pause();
  void tick();
  void stop();
  void play(int sound, boolean force, boolean loop);
  void prepare(int sound, boolean live);
  void setVolume(int sound, int volume);
  void free(int sound);
  void playTone(int note, int duration);
}
