/*
 * Describes one menu entry: an id, an icon, Chinese and English names for the entry and for its
 * main menu, a tag, and two positions that place it under a third-level menu. The two convenience
 * constructors fill only the main menu name and the positions, and leave the rest to the setters.
 */
package com.telrodex.android.framework.model.pojo;

/**
 * 菜单的Item对象
 * 
 */
public class GalaxyMenuItem {

    /**
     * An int, so an item never given an id reports 0.
     */
    private int menuId;

    private int thirdMenuPosition; // 第三级菜单下的位置

    private int thirdMenuSubPosition; // 下级菜单下的具体位置

    private String menuIcon;

    private String menuName;

    private String menuEnName;

    private String mainMenuName;

    private String mainMenuEnName;

    // 菜单标签
    private String menuTag;

    public GalaxyMenuItem() {

    }

    public String getMainMenuEnName() {
        return mainMenuEnName;
    }

    public String getMainMenuName() {
        return mainMenuName;
    }

    public String getMenuEnName() {
        return menuEnName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuTag() {
        return menuTag;
    }

    public int getThirdMenuPosition() {
        return thirdMenuPosition;
    }

    public int getThirdMenuSubPosition() {
        return thirdMenuSubPosition;
    }

    public void setMainMenuEnName(String mainMenuEnName) {
        this.mainMenuEnName = mainMenuEnName;
    }

    public void setMainMenuName(String mainMenuName) {
        this.mainMenuName = mainMenuName;
    }

    public void setMenuEnName(String menuEnName) {
        this.menuEnName = menuEnName;
    }

    public void setMenuIcon(String menuIcon) {
        this.menuIcon = menuIcon;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuTag(String menuTag) {
        this.menuTag = menuTag;
    }

    public void setThirdMenuPosition(int thirdMenuPosition) {
        this.thirdMenuPosition = thirdMenuPosition;
    }

    public void setThirdMenuSubPosition(int thirdMenuSubPosition) {
        this.thirdMenuSubPosition = thirdMenuSubPosition;
    }

    /**
     * Leaves thirdMenuSubPosition at 0 and every String field except mainMenuName null. For
     * example, new GalaxyMenuItem("Funds", 2) gives position 2 and sub-position 0.
     */
    public GalaxyMenuItem(String mainMenuName, int thirdMenuPosition) {
        super();
        this.thirdMenuPosition = thirdMenuPosition;
        this.mainMenuName = mainMenuName;
    }

    /**
     * Same as the two-argument form but also sets the sub-position, so ("Funds", 2, 1) places the
     * item at position 2, sub-position 1, under that third-level menu.
     */
    public GalaxyMenuItem(String mainMenuName, int thirdMenuPosition, int thirdMenuSubPosition) {
        super();
        this.thirdMenuPosition = thirdMenuPosition;
        this.thirdMenuSubPosition = thirdMenuSubPosition;
        this.mainMenuName = mainMenuName;
    }

}
