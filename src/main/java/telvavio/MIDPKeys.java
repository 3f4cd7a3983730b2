/*
 * Raw key codes that the key-mapping records compare against. Letters, digits, star, pound, blank,
 * CR and DEL use their character codes, while the four arrow keys and fire use large values far
 * above 127.
 */
package telvavio;

public interface MIDPKeys
{
  public static final int MIDP_KEY_A                = 65;    // 0x41
  public static final int MIDP_KEY_B                = 66;    // 0x42
  /**
   * The same value as the gap between upper and lower case letters (97 - 65 = 32), though each key
   * keeps its own constant.
   */
  public static final int MIDP_KEY_BLANK            = 32;    //0x20, Short blanking remapped on some KEY_REPEAT events
  public static final int MIDP_KEY_C                = 67;    // 0x43
  /**
   * Carriage return, 13, sits below the blank, so it is the lowest code here.
   */
  public static final int MIDP_KEY_CR               = 13;   
  public static final int MIDP_KEY_D                = 68;    // 0x44
  /**
   * Delete, 127, is the highest of the character-code keys.
   */
  public static final int MIDP_KEY_DEL              = 127;  
  /**
   * Like LEFT, RIGHT, UP and FIRE, this value is far outside 0 to 127, so it can never match a
   * letter or digit code.
   */
  public static final int MIDP_KEY_DOWN             = 196852667;
  public static final int MIDP_KEY_E                = 69;    // 0x45
  public static final int MIDP_KEY_F                = 70;    // 0x46
  /**
   * This is a separate code from MIDP_KEY_NUM5 (53), so a mapping that needs both has to list each
   * one.
   */
  public static final int MIDP_KEY_FIRE             = 250539758;    //most phones map fire to NUM5
  public static final int MIDP_KEY_G                = 71;    // 0x47
  public static final int MIDP_KEY_H                = 72;    // 0x48
  public static final int MIDP_KEY_I                = 73;    // 0x49
  public static final int MIDP_KEY_J                = 74;    // 0x4a
  public static final int MIDP_KEY_K                = 75;    // 0x4b
  public static final int MIDP_KEY_L                = 76;    // 0x4c
  public static final int MIDP_KEY_LEFT             = 178956970;
  public static final int MIDP_KEY_M                = 77;    // 0x4d
  public static final int MIDP_KEY_N                = 78;    // 0x4e
  /**
   * Digit keys run 48 to 57 without gaps, so the code for digit d is MIDP_KEY_NUM0 + d; for
   * example, 7 gives 48 + 7 = 55 = MIDP_KEY_NUM7.
   */
  public static final int MIDP_KEY_NUM0             = 48;    // 0x30
  public static final int MIDP_KEY_NUM1             = 49;    // 0x31
  public static final int MIDP_KEY_NUM2             = 50;    // 0x32
  public static final int MIDP_KEY_NUM3             = 51;    // 0x33
  public static final int MIDP_KEY_NUM4             = 52;    // 0x34
  public static final int MIDP_KEY_NUM5             = 53;    // 0x35
  public static final int MIDP_KEY_NUM6             = 54;    // 0x36
  public static final int MIDP_KEY_NUM7             = 55;    // 0x37
  public static final int MIDP_KEY_NUM8             = 56;    // 0x38
  public static final int MIDP_KEY_NUM9             = 57;    // 0x39
  public static final int MIDP_KEY_O                = 79;    // 0x4f
  public static final int MIDP_KEY_P                = 80;    // 0x50
  /**
   * Pound, 35, and star, 42, lie below the digit range, between the blank and NUM0.
   */
  public static final int MIDP_KEY_POUND            = 35;   
  public static final int MIDP_KEY_Q                = 81;    // 0x51
  public static final int MIDP_KEY_R                = 82;    // 0x52
  public static final int MIDP_KEY_RIGHT            = 214748364;
  public static final int MIDP_KEY_S                = 83;    // 0x53
  public static final int MIDP_KEY_STAR             = 42;   
  public static final int MIDP_KEY_T                = 84;    // 0x54
  public static final int MIDP_KEY_U                = 85;    // 0x55
  public static final int MIDP_KEY_UP               = 232644061;
  public static final int MIDP_KEY_V                = 86;    // 0x56
  public static final int MIDP_KEY_W                = 87;    // 0x57
  public static final int MIDP_KEY_X                = 88;    // 0x58
  public static final int MIDP_KEY_Y                = 89;    // 0x59
  public static final int MIDP_KEY_Z                = 90;    // 0x5a
  /**
   * Each lower-case code is its upper-case code plus 32; for example, MIDP_KEY_a = 65 + 32 = 97,
   * and MIDP_KEY_z = 90 + 32 = 122.
   */
  public static final int MIDP_KEY_a                = 97;    // 0x61
  public static final int MIDP_KEY_b                = 98;    // 0x62
  public static final int MIDP_KEY_c                = 99;    // 0x63
  public static final int MIDP_KEY_d                = 100;    // 0x64
  public static final int MIDP_KEY_e                = 101;    // 0x65
  public static final int MIDP_KEY_f                = 102;    // 0x66
  public static final int MIDP_KEY_g                = 103;    // 0x67
  public static final int MIDP_KEY_h                = 104;    // 0x68
  public static final int MIDP_KEY_i                = 105;    // 0x69
  public static final int MIDP_KEY_j                = 106;    // 0x6a
  public static final int MIDP_KEY_k                = 107;    // 0x6b
  public static final int MIDP_KEY_l                = 108;    // 0x6c
  public static final int MIDP_KEY_m                = 109;    // 0x6d
  public static final int MIDP_KEY_n                = 110;    // 0x6e
  public static final int MIDP_KEY_o                = 111;    // 0x6f
  public static final int MIDP_KEY_p                = 112;    // 0x70
  public static final int MIDP_KEY_q                = 113;    // 0x71
  public static final int MIDP_KEY_r                = 114;    // 0x72
  public static final int MIDP_KEY_s                = 115;    // 0x73
  public static final int MIDP_KEY_t                = 116;    // 0x74
  public static final int MIDP_KEY_u                = 117;    // 0x75
  public static final int MIDP_KEY_v                = 118;    // 0x76
  public static final int MIDP_KEY_w                = 119;    // 0x77
  public static final int MIDP_KEY_x                = 120;    // 0x78
  public static final int MIDP_KEY_y                = 121;    // 0x79
  public static final int MIDP_KEY_z                = 122;    // 0x7a
}
