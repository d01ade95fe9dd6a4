/*
 * Describes one column of a table-style list: its header text, width, the data field its cells
 * read, the kind of view each cell uses, and optional sort or click handlers. xUtils stores
 * instances in the TABLE_ITEM_NAME table, but only fields marked @Column become columns. index,
 * the listeners, the weight and ratio maps and textGravity live only in memory. Constructors that
 * take an int resource turn it into text through GalaxyApplication's resources when the object is
 * built, so the application instance must already exist. Columns order themselves by index through
 * compareTo.
 */
package com.telrodex.android.framework.model.pojo;

import android.view.View;

import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.impl.TableHeaderOnClickToSortListener;

import java.io.Serializable;
import java.util.HashMap;

import org.xutils.db.annotation.Column;

@org.xutils.db.annotation.Table(name = "TABLE_ITEM_NAME")
public class Table implements Serializable, Comparable<Table> {
    private static final long serialVersionUID = 2844808007643667798L;
    /**
     * The VIEWTYPE constants are the values viewType is meant to hold; no constructor or setter
     * checks that a passed int is one of them.
     */
    public static final int VIEWTYPE_TEXTVIEW = 0;
    public static final int VIEWTYPE_BUTTON = 1;
    public static final int VIEWTYPE_LINEARLAYOUT = 2;
    public static final int VIEWTYPE_IMAGEVIEW = 3;

    /**
     * autoGen lets the database assign the primary key on insert; an instance built by any
     * constructor here holds the int default 0 in id.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    private int index;
    @Column(name = "columnName")
    private String columnName;
    /**
     * displayName 内容：表格主题
     * fieldName 内容：表格字段名
     * width 内容：表格宽
     */
    @Column(name = "displayName")
    private String displayName;
    @Column(name = "fieldName")
    private String fieldName;
    /**
     * width is an Integer rather than an int, so it may be null; the (String, String), (int,
     * String), (int) and no-arg constructors leave it null.
     */
    @Column(name = "width")
    private Integer width;
    @Column(name = "viewType")
    private int viewType = VIEWTYPE_TEXTVIEW;
    @Column(name = "viewTag")
    private String viewTag;
    @Column(name = "viewContent")
    private String viewContent;
    /**
     * childTableWeight and itemRatio are not persisted, and their getters hand back the field
     * itself, so a caller that edits the returned map changes this object.
     */
    private HashMap<Integer, Integer> childTableWeight;
    @Column(name = "sortTag")
    private int sortTag;
    /**
     * Neither listener is persisted; a column rebuilt from the database has both null until they
     * are set again.
     */
    private TableHeaderOnClickToSortListener tableHeaderOnClickToSortListener;
    private View.OnClickListener onClickListener;
    private HashMap<Integer, Float> itemRatio;
    //标记,int整型值,默认值为Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL ;;需要时传参
    private int textGravity = 17;
    @Column(name = "imageViewTag")
    private String imageViewTag;
    //内层table条目数量统计
    @Column(name = "childViewCount")
    private int childViewCount;

    /**
     * Only this constructor sets columnName, and it leaves fieldName null; viewType and
     * textGravity keep their field defaults.
     */
    public Table(int index, String columnName, String displayName, Integer width) {
        super();
        this.index = index;
        this.columnName = columnName;
        this.displayName = displayName;
        this.width = width;
    }

    /**
     * Returns null unless setChildTableWeight was called, because no constructor fills this map.
     */
    public HashMap<Integer, Integer> getChildTableWeight() {
        return childTableWeight;
    }

    public int getChildViewCount() {
        return childViewCount;
    }

    public String getColumnName() {
        return columnName;
    }


    public String getDisplayName() {
        return displayName;
    }


    public String getFieldName() {
        return fieldName;
    }

    public int getId() {
        return id;
    }

    public String getImageViewTag() {
        return imageViewTag;
    }

    public int getIndex() {
        return index;
    }

    public HashMap<Integer, Float> getItemRatio() {
        return itemRatio;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public int getSortTag() {
        return sortTag;
    }

    public TableHeaderOnClickToSortListener getTableHeaderOnClickToSortListener() {
        return tableHeaderOnClickToSortListener;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public String getViewContent() {
        return viewContent;
    }


    public String getViewTag() {
        return viewTag;
    }


    public int getViewType() {
        return viewType;
    }

    public Integer getWidth() {
        return width;
    }

    public void setChildTableWeight(HashMap<Integer, Integer> childTableWeight) {
        this.childTableWeight = childTableWeight;
    }

    public void setChildViewCount(int childViewCount) {
        this.childViewCount = childViewCount;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageViewTag(String imageViewTag) {
        this.imageViewTag = imageViewTag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemRatio(HashMap<Integer, Float> itemRatio) {
        this.itemRatio = itemRatio;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSortTag(int sortTag) {
        this.sortTag = sortTag;
    }

    public void setTableHeaderOnClickToSortListener(
            TableHeaderOnClickToSortListener tableHeaderOnClickToSortListener) {
        this.tableHeaderOnClickToSortListener = tableHeaderOnClickToSortListener;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setViewContent(String viewContent) {
        this.viewContent = viewContent;
    }

    public void setViewTag(String viewTag) {
        this.viewTag = viewTag;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Returns only the index as decimal text, e.g. index 3 gives "3", so columns with equal
     * indices print the same.
     */
    @Override
    public String toString() {
        return this.getIndex() + "";
    }

    /**
     * Orders by index alone: index 2 against 5 returns a negative value, so 2 sorts first.
     * Integer.compare avoids the overflow a subtraction could hit at extreme values. Equal indices
     * return 0 whatever the other fields hold, and a null argument throws NullPointerException.
     */
    @Override
    public int compareTo(Table another) {
        return Integer.compare(this.getIndex(), another.getIndex());
    }

    public Table(String displayName, Integer width) {
        super();
        this.displayName = displayName;
        this.width = width;
        this.viewType = VIEWTYPE_TEXTVIEW;
    }

    /**
     * Resolves the header text once here, so a later locale change does not update it. An id that
     * is not a string resource makes getString throw Resources.NotFoundException, and a null
     * GalaxyApplication instance throws NullPointerException.
     */
    public Table(int resource, Integer width) {
        super();
        this.displayName = GalaxyApplication.getInstance().getResources()
                .getString(resource);
        this.width = width;
        this.viewType = VIEWTYPE_TEXTVIEW;
    }

    /**
     * Delegates to the two-argument constructor for the header and width, then adds the data field
     * name.
     */
    public Table(String displayName, Integer width, String fieldName) {
        this(displayName, width);
        this.fieldName = fieldName;
    }

    public Table(int resource, Integer width, String fieldName) {
        this(resource, width);
        this.fieldName = fieldName;
    }

    /**
     * gravity replaces the default textGravity of 17 for this column.
     */
    public Table(String displayName, Integer width, String fieldName,
                 int gravity) {
        this(displayName, width);
        this.fieldName = fieldName;
        this.textGravity = gravity;
    }

    public Table(int resource, Integer width, String fieldName, int gravity) {
        this(resource, width);
        this.fieldName = fieldName;
        this.textGravity = gravity;
    }

    /**
     * Leaves width null and viewType at its text-view default.
     */
    public Table(String displayName, String fieldName) {
        super();
        this.displayName = displayName;
        this.fieldName = fieldName;
    }

    public Table(int resource, String fieldName) {
        super();
        this.displayName = GalaxyApplication.getInstance().getResources()
                .getString(resource);
        this.fieldName = fieldName;
    }

    public Table(String displayName, Integer width, int viewype,
                 String viewTag, String viewContent) {
        super();
        this.displayName = displayName;
        this.width = width;
        this.viewType = viewype;
        this.viewTag = viewTag;
        this.viewContent = viewContent;
    }

    /**
     * Here both resource and viewContent are string resource ids, resolved through getString. The
     * next overload takes viewContent as a ready String, so an int argument selects this one and a
     * String argument selects the next.
     */
    public Table(int resource, Integer width, int viewype, String viewTag,
                 int viewContent) {
        super();
        this.displayName = GalaxyApplication.getInstance().getResources()
                .getString(resource);
        this.width = width;
        this.viewType = viewype;
        this.viewTag = viewTag;
        this.viewContent = GalaxyApplication.getInstance().getResources()
                .getString(viewContent);
    }

    public Table(int resource, Integer width, int viewype, String viewTag,
                 String viewContent) {
        super();
        this.displayName = GalaxyApplication.getInstance().getResources()
                .getString(resource);
        this.width = width;
        this.viewType = viewype;
        this.viewTag = viewTag;
        this.viewContent = viewContent;
    }

    /**
     * Sets up a sortable header with fieldName, viewTag, imageViewTag, sortTag and a header sort
     * listener. viewType is forced to the text view.
     */
    public Table(String displayName, Integer width, String fieldName,
                 String viewTag, String iamgeViewTag, int sortTag,
                 TableHeaderOnClickToSortListener tableHeaderOnClickToSortListener) {
        super();
        this.displayName = displayName;
        this.width = width;
        this.fieldName = fieldName;
        this.viewTag = viewTag;
        this.imageViewTag = iamgeViewTag;
        this.tableHeaderOnClickToSortListener = tableHeaderOnClickToSortListener;
        this.sortTag = sortTag;
        this.viewType = VIEWTYPE_TEXTVIEW;
    }

    /**
     * Same as the String-header variant above, except that the header text is looked up from a
     * string resource.
     */
    public Table(int resource, Integer width, String fieldName,
                 String viewTag, String iamgeViewTag, int sortTag,
                 TableHeaderOnClickToSortListener tableHeaderOnClickToSortListener) {
        super();
        this.displayName = GalaxyApplication.getInstance().getResources()
                .getString(resource);
        this.width = width;
        this.fieldName = fieldName;
        this.viewTag = viewTag;
        this.imageViewTag = iamgeViewTag;
        this.tableHeaderOnClickToSortListener = tableHeaderOnClickToSortListener;
        this.sortTag = sortTag;
        this.viewType = VIEWTYPE_TEXTVIEW;
    }

    /**
     * Takes a plain View.OnClickListener instead of a sort listener, and sets no fieldName; the
     * overload below adds it.
     */
    public Table(String displayName, Integer width, String viewTag,
                 String iamgeViewTag, int sortTag, View.OnClickListener onClickListener) {
        super();
        this.displayName = displayName;
        this.width = width;
        this.viewTag = viewTag;
        this.imageViewTag = iamgeViewTag;
        this.onClickListener = onClickListener;
        this.sortTag = sortTag;
        this.viewType = VIEWTYPE_TEXTVIEW;
    }

    public Table(String displayName, Integer width, String fieldName,
                 String viewTag, String iamgeViewTag, int sortTag, View.OnClickListener onClickListener) {
        // Reuses the constructor above, then sets fieldName, which that constructor leaves null.
        this(displayName, width, viewTag, iamgeViewTag, sortTag, onClickListener);
        this.fieldName = fieldName;
    }

    /**
     * 内层table
     */
    public Table(String displayName, Integer width, int viewype,
                 int childViewCount) {
        // Builds a column for a nested table: viewType is the caller's value, and childViewCount
        // records how many inner items it holds.
        super();
        this.displayName = displayName;
        this.width = width;
        this.viewType = viewype;
        this.childViewCount = childViewCount;
    }

    /**
     * Leaves every field at its default: viewType text view, textGravity 17, width null, index 0.
     */
    public Table() {
        super();
    }


    /**
     * Sets only index, which is enough for compareTo and toString.
     */
    public Table(int index) {
        super();
        this.index = index;
    }
}
