/*
 * Declares an empty abstract layer over GalaxyIBaseActivity that this package's activities extend.
 */
package com.sytenia.android.smh.live.ui;

import com.telrodex.android.framework.ui.GalaxyIBaseActivity;

public abstract class SmhGalaxyIBaseActivity extends GalaxyIBaseActivity {


}
