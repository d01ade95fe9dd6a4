/*
 * Holds two static lookup tables keyed by small integers: objectCodes maps keys to a mix of
 * Integer and String values, and stringCodes maps keys to String values. Neither map exists until
 * its init method runs, so initObjectCodes or initStringCodes must be called before the matching
 * field is read, or the field is still null. Calling an init method again swaps in a freshly built
 * map.
 */
package app.codes;

import java.util.HashMap;

import colors.ColorTypes;

public class CodeTables extends ColorTypes {
  /** int代码值转String代码值 **/
  public static HashMap<Integer, String> stringCodes;

  /**
   * Values mix Integer and String, so a lookup must check or cast the result: key 4 returns the
   * Integer 9, while key 13 returns the String "9".
   */
  public static HashMap<Integer, Object> objectCodes;

  /**
   * 初始化对象代码表
   */
  public static void initObjectCodes() {
    objectCodes = new HashMap<Integer, Object>();
    objectCodes.put(0,0);
    objectCodes.put(1,1);
    objectCodes.put(2,2);
    objectCodes.put(3,3);
    objectCodes.put(4,9);
    objectCodes.put(5,"内资企业");
    objectCodes.put(6,"中外合资企业");
    objectCodes.put(7,"外商独资企业");
    objectCodes.put(8,"其他性质企业");
    objectCodes.put(9,"1");
    objectCodes.put(10,"2");
    objectCodes.put(11,"1");
    objectCodes.put(12,"2");
    objectCodes.put(13,"9");
    objectCodes.put(14,"02");
    objectCodes.put(15,"10");
    objectCodes.put(16,"0");
    objectCodes.put(17,"0");
    // Keys 18, 19 and 100 map to the empty string, so an empty result is a real entry and differs
    // from the null returned for an absent key such as 34.
    objectCodes.put(18,"");
    objectCodes.put(19,"");
    objectCodes.put(20,"1");
    objectCodes.put(24,"1");
    objectCodes.put(25,"1");
    objectCodes.put(21,"1");
    objectCodes.put(22,"1");
    objectCodes.put(23,"1");
    objectCodes.put(100,"");


    objectCodes.put(26,1);
    objectCodes.put(27,4);
    objectCodes.put(28,8);
    objectCodes.put(29,0);
    objectCodes.put(30,1);
    objectCodes.put(31,4);
    objectCodes.put(32,9);
    objectCodes.put(33,8);
  }

  /**
   * Int类型的转成String
   */
  public static void initStringCodes() {
    // Several keys share a value, so this map cannot be inverted one to one: keys 13, 17 and 27
    // all give "99", and keys 14, 21 and 24 all give "01".
    stringCodes = new HashMap<Integer, String>();
    stringCodes.put(0,"");
    stringCodes.put(1,"1");
    stringCodes.put(2,"2");
    stringCodes.put(3,"3");
    stringCodes.put(4,"4");
    stringCodes.put(5,"5");
    stringCodes.put(6,"90");
    stringCodes.put(7,"7");
    stringCodes.put(8,"8");
    stringCodes.put(9,"9");
    stringCodes.put(10,"6");
    stringCodes.put(11,"92");
    stringCodes.put(12,"91");
    stringCodes.put(13,"99");
    stringCodes.put(14,"01");
    stringCodes.put(15,"02");
    stringCodes.put(16,"03");
    stringCodes.put(17,"99");
    stringCodes.put(18,"1");
    stringCodes.put(19,"2");
    stringCodes.put(20,"3");
    stringCodes.put(21,"01");
    stringCodes.put(22,"02");
    stringCodes.put(23,"03");
    stringCodes.put(32,"04");
    stringCodes.put(33,"05");
    stringCodes.put(24,"01");
    stringCodes.put(25,"02");
    stringCodes.put(26,"03");
    stringCodes.put(27,"99");
    stringCodes.put(28,"2");
    stringCodes.put(29,"1");
    stringCodes.put(30,"03");
    stringCodes.put(31,"1");
    stringCodes.put(34,"LS");
    stringCodes.put(35,"");
    stringCodes.put(36,"06");
  }
}
