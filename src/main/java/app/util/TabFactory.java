/*
 * Supplies a new empty View as the content of every TabHost tab, whatever its tag, built with the
 * context given at construction.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * TabWidget组件中的tab构造工厂类,需要实现TabContentFactory接口
 */
public class TabFactory implements TabHost.TabContentFactory {
	/** 环境上下文 */
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context 接口上下文
	 */
	public TabFactory(Context context) {
		this.context = context;
	}

	/**
	 * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
	 */
	@Override
	public View createTabContent(String tag) {
		View v = new View(context);

		return v;
	}

}
