/*
 * Base adapter for table-style lists. A subclass's getView calls getRowView with one of the view
 * type constants, which stores the type; bindRowView then dispatches to a binder. On first use the
 * binder has viewCreator build the row from the Table list and collects its text views by integer
 * tags 0, 1, … into a RowViewHolder saved in the view's tag; for a reused view it takes that
 * holder back. Every binder writes the shared holder field, which the caller reads right after,
 * and every row then gets an alternating background colour. The fill methods copy object
 * properties named by the Table entries into those text views, and the regex helpers support
 * highlighting of search matches.
 */
package com.telrodex.android.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LogUtil;
import app.util.PropertyReader;
import app.util.StringUtil;
import app.res.ColorRes;

import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.view.AutoCreateViewByObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表格列表的适配器基类，按视图类型创建并缓存行视图
 */
public abstract class TableRowAdapter extends BaseGalaxyAdapter {

	/**
	 * Two colours picked by position % 2: row 0 uses the first, row 1 the second, row 2 the first
	 * again.
	 */
	public int[] rowColors; // 表行的颜色
	protected static final int QUERY_VIEW = 0;
	protected static final int TWO_COLUMN_TABLE_STYLE_HEIGHT = 1;
	protected static final int TWO_COLUMN_TABLE_STYLE = 2;
	protected static final int CUSTOM_TWO_COLUMN_TABLE_STYLE = 3;// 自定义二列样式
	protected static final int TWO_COLUMN_TABLE_STYLE_CENTER = 4;
	protected static final int TWO_COLUMN_TABLE_CONCISE_STYLE = 6;
	protected static final int GOLDEN_CUT_TWO_COLUMN = 7;

	protected static final int DELETE_VIEW = 5;

	/**
	 * Set by each getRowView call and read by bindRowView; stays null until the first call.
	 */
	protected Integer viewType;

	public AutoCreateViewByObject viewCreator;
	/**
	 * Number of columns in a row: the table list length less its first entry, e.g. 6 entries give
	 * 5 columns.
	 */
	protected int fieldCount;// 字段的数量

	/**
	 * Overwritten by every bind, so it refers to the row bound last and must be read before
	 * another row is bound.
	 */
	public RowViewHolder holder;
	protected int tableWidth;
	/**
	 * Entry 0 is the title entry that supplies tableWidth; the fill methods read entries from
	 * index 1 on.
	 */
	public List<Table> tables;

	/**
	 * 此类是用来缓存一个列表中的行里面的元素
	 */
	public static class RowViewHolder {
		public ArrayList<TextView> textViews;
		public Button queryButton;
		public ImageView deleteButton;
	}

	// 列表项被点击时的回调接口
	public interface OnRowClickListener {
		public void onRowClick(int position);
	}

	// 列表项被选中时的回调接口
	public interface OnRowSelectListener {
		public void onRowSelected(int position);
	}

	/**
	 * Sets only the row colours; viewCreator and tables stay null.
	 */
	public TableRowAdapter(Context context) {
		super(context);
		rowColors = new int[] { getContext().getResources().getColor(ColorRes.intervalColor1),
				getContext().getResources().getColor(ColorRes.intervalColor2) };
	}

	public TableRowAdapter(Context context, AutoCreateViewByObject viewCreator, List<
			Table> fieldList) {
		super(context);
		this.viewCreator = viewCreator;
		this.tables = fieldList;
		// Throws if fieldList is empty; a null width on the first entry becomes 0.
		this.tableWidth = fieldList.get(0).getWidth() != null ? fieldList.get(0).getWidth() : 0;
		this.fieldCount = fieldList.size() - 1;// 减去标题字段
		rowColors = new int[] { getContext().getResources().getColor(ColorRes.intervalColor1),
				getContext().getResources().getColor(ColorRes.intervalColor2) };
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than a data object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The type must be stored before binding because bindRowView switches on the field, not on a
	 * parameter.
	 */
	public View getRowView(int viewType, View convertView, int position) {
		this.viewType = viewType;
		return bindRowView(convertView, position);
	}

	/**
	 * 判断文本中是否含有与正则表达式匹配的内容
	 * 
	 * @param pattern
	 * @param text
	 * @return
	 */
	public boolean containsPattern(String pattern, String text) {
		boolean contains = false;
		// A null or empty pattern counts as no match. The pattern is compiled as a regex, so a
		// syntax error throws PatternSyntaxException; escapeRegex makes parentheses literal first.
		if (pattern != null && !"".equals(pattern)) {
			SpannableString spannableString = new SpannableString(text);
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(spannableString);
			if (m.find()) {
				contains = true;
			}
		}
		return contains;
	}

	/**
	 * 高亮显示
	 * 
	 * @param pattern
	 * @param text
	 * @return
	 */
	public SpannableString highlightMatches(String pattern, String text) {
		SpannableString spannableString = new SpannableString(text);
		// A null or empty pattern returns the text without styling.
		if (pattern != null && !"".equals(pattern)) {
			LogUtil.log(className, pattern);
			Pattern p = Pattern.compile(pattern);
			Matcher m = p.matcher(spannableString);
			// Each match gets a red span and a bold span, e.g. pattern "ab" in "xabyab" marks
			// [1,3) and [4,6). Exclusive-exclusive spans do not grow when text is inserted at
			// their edges.
			while (m.find()) {
				int start = m.start();
				int end = m.end();
				spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/**
	 * Turns each parenthesis into a one-character class so it matches literally, e.g. "A(B)"
	 * becomes "A[(]B[)]". Other regex metacharacters pass through unchanged, and null or empty
	 * input is returned as is.
	 */
	public String escapeRegex(String pattern) {
		String patternString = pattern;
		if (patternString != null && !"".equals(patternString)) {
			patternString = patternString.replace("(", "[(]");
			patternString = patternString.replace(")", "[)]");
		}
		return patternString;
	}

	public View bindRowView(View convertView, int position) {
		// Unboxes viewType, so getRowView must have run first. An unknown type leaves convertView
		// as it was passed in.
		switch (viewType) {
		case CUSTOM_TWO_COLUMN_TABLE_STYLE:
			convertView = bindCustomTwoColumnTable(convertView);
			break;
		case TWO_COLUMN_TABLE_STYLE_HEIGHT:
			convertView = bindTwoColumnTableByHeight(convertView);
			break;
		case TWO_COLUMN_TABLE_STYLE:
			convertView = bindTwoColumnTable(convertView);
			break;
		case TWO_COLUMN_TABLE_STYLE_CENTER:
			convertView = bindTwoColumnTableCenter(convertView);
			break;
		case TWO_COLUMN_TABLE_CONCISE_STYLE:
			convertView = bindTwoColumnConciseTable(convertView);
			break;
		case GOLDEN_CUT_TWO_COLUMN:
			convertView = bindGoldenCutTwoColumn(convertView);
			break;
		case QUERY_VIEW:
			convertView = bindQueryRow(convertView);
			break;
		case DELETE_VIEW:
			convertView = bindDeleteRow(convertView);
			break;
		default:
			break;
		}
		// The colour is applied on every bind, since a recycled view may come from a row of the
		// other parity.
		convertView.setBackgroundColor(rowColors[position % 2]);
		return convertView;
	}

	// 绑定带有查询按钮的行
	private View bindQueryRow(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initListViewItem(fieldCount, tableWidth, tables);
			for (int i = 0; i < fieldCount; i++) {
				// Tags with no text view are skipped, so textViews can be shorter than fieldCount,
				// and its indices then no longer match the tags.
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			// Null if the row has no view tagged "query".
			holder.queryButton = (Button) convertView.findViewWithTag("query");
			convertView.setTag(holder);
		} else {
			// The tag is cast to RowViewHolder, so a recycled view must have been built by one of
			// these binders.
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 使用指定的字段列表绑定带有查询按钮的行
	public View bindListItem(View convertView, ArrayList<Table> fields) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			// Columns are laid out from the given fields, while the count and width still come
			// from the adapter's own tables.
			convertView = viewCreator.initListViewItem(fieldCount, tableWidth, fields);
			for (int i = 0; i < fieldCount; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			holder.queryButton = (Button) convertView.findViewWithTag("query");
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 绑定双列表格
	private View bindTwoColumnTable(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initTwoColTable(tables);
			// Two-column rows: only tags 0 and 1 are collected.
			for (int i = 0; i < 2; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 绑定自定义双列表格
	private View bindCustomTwoColumnTable(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initCustomTwoColTable(tables);
			for (int i = 0; i < 2; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 绑定黄金分割双列表格
	private View bindGoldenCutTwoColumn(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initGoldenCutTwoColc(tables);
			for (int i = 0; i < 2; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 绑定按高度布局的二列表
	private View bindTwoColumnTableByHeight(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initTwoColTableByHeight(tables);
			for (int i = 0; i < 2; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	private View bindTwoColumnTableCenter(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initTwoColTableHasGravityCenter(tables);
			// Unlike the other two-column binders, this one looks up tags 0 through fieldCount -
			// 1.
			for (int i = 0; i < fieldCount; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 绑定简洁风格的双列表格
	private View bindTwoColumnConciseTable(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initTwoColConciseTable(tables);
			for (int i = 0; i < 2; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	// 绑定带有删除图标的视图
	private View bindDeleteRow(View convertView) {
		if (convertView == null) {
			holder = new RowViewHolder();
			holder.textViews = new ArrayList<TextView>();
			convertView = viewCreator.initListViewItem(fieldCount, tableWidth, tables);
			for (int i = 0; i < fieldCount; i++) {
				TextView textView = (TextView) convertView.findViewWithTag(i);
				if (textView != null) {
					holder.textViews.add(textView);
				}
			}
			// Delete rows use the same list-item layout as query rows but keep the image tagged
			// "del" instead of a query button.
			holder.deleteButton = (ImageView) convertView.findViewWithTag("del");
			convertView.setTag(holder);
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * 给表格填充一行，首列为字段标题，其余列为字段值
	 * 
	 * @param position
	 * @param textViews
	 * @param currentObj
	 */
	public void fillRowWithTitle(int position, ArrayList<TextView> textViews, Object currentObj) {
		for (int i = 0; i < textViews.size(); i++) {
			TextView textView = textViews.get(i);
			// Each row maps to one Table entry past the title entry: position 0 reads tables[1],
			// position 4 reads tables[5]. The first text view gets that entry's display name, and
			// every other text view gets the same property value.
			Table field = tables.get(position + 1);
			if (i != 0) {
				Object fieldValue = PropertyReader.getProperty(field.getFieldName(), currentObj);
				String valueString = StringUtil.valueOf(fieldValue);
				textView.setText(valueString);
			} else { // 填充标题
				textView.setText(field.getDisplayName());
			}
		}
	}

	/**
	 * 填充表格其中的一行值
	 * 
	 * @param textViews
	 * @param currentObj
	 */
	public void fillRowValues(ArrayList<TextView> textViews, Object currentObj) {
		int index = 0;
		for (int i = 0; i < textViews.size(); i++) {
			TextView textView = textViews.get(i);
			// Pre-increment starts the walk at index 1, past the title entry.
			Table field = tables.get(++index);
			// Skips entries with an empty field name or a non-zero view type, so each text view
			// takes the next eligible entry; e.g. for [title, A, B with empty name, C] the views
			// get A, then C. There must be at least as many eligible entries after index 0 as text
			// views, or get throws IndexOutOfBoundsException.
			while (StringUtil.isEmpty(field.getFieldName()) || !(field.getViewType() == 0)) {
				field = tables.get(++index);
			}
			Object fieldValue = PropertyReader.getProperty(field.getFieldName(), currentObj);
			String valueString = StringUtil.valueOf(fieldValue);
			textView.setText(valueString);
		}
	}

	/**
	 * 在首列填充表格其中的一行的序号，其余列填充字段值
	 * 
	 * @param position
	 * @param textViews
	 * @param currentObj
	 */
	public void fillRowNumbers(int position, ArrayList<TextView> textViews, Object currentObj) {
		int index = 0;

		for (int i = 0; i < textViews.size(); i++) {
			TextView textView = textViews.get(i);
			Table field = null;
			String valueString = null;
			if (i != 0) {
				field = tables.get(++index);
				// Uses the same skipping rule as fillRowValues.
				while (StringUtil.isEmpty(field.getFieldName()) || !(field.getViewType() == 0)) {
					field = tables.get(++index);
				}
				Object fieldValue = PropertyReader.getProperty(field.getFieldName(), currentObj);
				valueString = StringUtil.valueOf(fieldValue);
				textView.setText(valueString);
			} else {
				// Column 0 shows the 1-based row number, e.g. position 2 shows "3". index is not
				// advanced here, so column 1 reads the first eligible entry after the title.
				valueString = "" + (position + 1);
				textView.setText(valueString);
			}
		}
	}

}
