/*
 * Drives an account settings screen: it fetches the user's state, shows phone, name and email,
 * lets name and email be edited in place, and offers a push toggle, cache clearing, logout, exit
 * and links to other screens. The base fragment's hooks set it up: createContentView inflates the
 * layout, bindViews opens the preference store and restores the push checkbox, setListeners wires
 * the clicks and editors, and loadContent sends the user-state request whose reply lands in
 * userInfoCallback. Name and email edits are posted when their field loses focus. Any non-null
 * reply to those posts reloads the content, so the fields are refilled from the server.
 */
package com.sytenia.android.smh.live.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import parser.BaseParser;
import app.util.MemberStore;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.util.LogUtil;
import app.util.CacheCleaner;
import app.util.DesCipher;
import app.parser.UpdateUserParser;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.FundUser;
import com.telrodex.android.framework.model.pojo.GalaxyMessage;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.CompileDateActivity;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivacyAgreementActivity;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;
import com.sytenia.android.smh.live.ui.UpdatePasswordActivity;
import com.sytenia.android.smh.live.ui.UserAgreementActivity;
import com.sytenia.android.smh.live.ui.VersionUpdateActivity;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AccountFragment extends IBaseFragment
{
	@ViewInject(R.id.mRClearCache)
	private View clearCacheView;
	
	@ViewInject(R.id.mTvUserName)
	private TextView userNameText;
	
	@ViewInject(R.id.mTvEmail)
	private TextView emailText;
	
	@ViewInject(R.id.mTvPhone)
	private TextView phoneText;
	
	@ViewInject(R.id.mRLogout)
	private View logoutView;
	
	@ViewInject(R.id.mRChangePassWord)
	private View changePasswordView;
	
	@ViewInject(R.id.mCbMsgPush)
	private CheckBox pushCheckBox;
	
	@ViewInject(R.id.mTvAccount)
	private TextView accountText;
	
	@ViewInject(R.id.mBtnExit)
	private RelativeLayout exitLayout;
	
	@ViewInject(R.id.Version_update)
	private View versionUpdateView;
	
	@ViewInject(R.id.fragment_account_back_relativelayout)
	private RelativeLayout backLayout;
	
	@ViewInject(R.id.Privacy_text)
	private TextView privacyText;
	
	@ViewInject(R.id.mTvTreaty)
	private TextView treatyText;
	
	/**
	 * Created in bindViews and used by the push checkbox listener to read and write the "MSG_PUSH"
	 * flag; it is null until bindViews has run.
	 */
	private MemberStore settingsStore;
	
	/**
	 * Guards setupListeners so the focus listeners and text watchers are added at most once per
	 * reset; a second pass would stack every one of them.
	 */
	private boolean listenersSet;
	
	/**
	 * Shared by the name and email updates: any non-null reply has its message toasted and
	 * triggers loadContent, whether or not the update succeeded.
	 */
	private BaseResultCallback emailUpdateCallback = new BaseResultCallback<GalaxyMessage>()
	{
		@Override
		public void onResult(GalaxyMessage message, boolean success)
		{
			if (message != null)
			{
				ToastUtil.showToast(message.getMessage());
				loadContent();
			}
		}
	};
	
	@Override
	protected View createContentView(	LayoutInflater inflater,
										Bundle saveInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_account, null);
		return view;
	}
	
	@Override
	protected void loadContent()
	{
		// Sends the user-state request; the parsed reply goes to userInfoCallback, which fills the
		// fields.
		loadData(ReportRequests.buildUserStateRequest(),
							userInfoCallback,
							false);
	}
	
	@Override
	protected void setListeners()
	{
		changePasswordView.setOnClickListener(this);
		clearCacheView.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		logoutView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		versionUpdateView.setOnClickListener(this);
		treatyText.setOnClickListener(this);
		privacyText.setOnClickListener(this);
		
		pushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(	CompoundButton buttonView,
											boolean isChecked)
			{
				// Turning the box on registers with the push service and stores true under
				// "MSG_PUSH"; turning it off unregisters and stores false. bindViews reads this
				// flag on the next start.
				if (pushCheckBox.isChecked())
				{
					registerPush();
					settingsStore.getPrefs()
									.edit()
									.putBoolean("MSG_PUSH", true)
									.commit();
				}
				else
				{
					XGPushManager.unregisterPush(getAppContext());
					settingsStore.getPrefs()
									.edit()
									.putBoolean("MSG_PUSH", false)
									.commit();
				}
			}
		});
		
		// The flag is reset first so setupListeners wires the name and email editors here even if
		// it was set before; later calls from userInfoCallback then return at once.
		listenersSet = false;
		setupListeners();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any activity result, whatever its codes, refetches the user so changes made on the
		// launched screen, such as a new password, are reflected.
		loadContent();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	public BaseResultCallback userInfoCallback = new BaseResultCallback<ArrayList<Object>>()
	{
		@Override
		public void onResult(ArrayList<Object> object, boolean success)
		{
			// The reply must be a two-element list with the user at index 1; null or any other
			// size leaves the screen unchanged.
			if(object == null || object.size() != 2)
			{
				return;
			}
			
			// The fetched user is kept app-wide in GalaxyApplication.pendingUser, and its phone
			// number fills both the phone and the account fields.
			GalaxyApplication.pendingUser = (FundUser) object.get(1);
			phoneText.setText(GalaxyApplication.pendingUser.getMobilePhone());
			
			String username = GalaxyApplication.pendingUser.getUserName();
			String useremail = GalaxyApplication.pendingUser.getUserEmail();
			
			accountText.setText(GalaxyApplication.pendingUser.getMobilePhone());
			
			// A phone of "guest" skips the name and email fields, leaving whatever they showed
			// before.
			if (!"guest".equals(GalaxyApplication.pendingUser.getMobilePhone()))
			{
				setupListeners();
				
				if (username != null && !"".equals(username))
				{
					userNameText.setText(username);
					userNameText.setText(username);
				}
				else
				{
					// An empty name shows a prompt as the hint.
					userNameText.setText("");
					userNameText.setHint(R.string.str_please_fill_in_name_);
				}
				
				// Email follows the same rule as the name: a null or empty address clears the text
				// and shows the fill-in prompt as hint.
				if (useremail != null && !"".equals(useremail))
				{
					emailText.setText(useremail);
					emailText.setText(useremail);
				}
				else
				{
					emailText.setText("");
					emailText.setHint(R.string.str_please_fill_in_email_address_);
				}
			}
		}
	};
	
	/**
	 * Installs in-place editing for the name and email fields: focus loss posts the value, text
	 * watchers cap the length, and Enter hides the keyboard. It returns at once if already
	 * installed.
	 */
	private void setupListeners()
	{
		if (listenersSet)
		{
			return;
		}
		listenersSet = true;
		userNameText.setOnClickListener(this);
		emailText.setOnClickListener(this);
		userNameText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Losing focus is the commit point: the trimmed name is posted even when unchanged
				// or empty, and the reply goes through emailUpdateCallback.
				if (!hasFocus)
				{
					userNameText.setVisibility(View.GONE);
					String tname = userNameText.getText().toString().trim();
					userNameText.setVisibility(View.VISIBLE);
					
					postNameUpdate(	getContext(),
									new UpdateUserParser(),
									emailUpdateCallback,
									"/jjt/jjtLogin.do?methodCall=updateUserInfoCode",
									tname);
				}
			}
		});
		
		emailText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
				{
					emailText.setVisibility(View.GONE);
					emailText.setVisibility(View.VISIBLE);
					
					String email = emailText.getText().toString().trim();
					// An empty email is posted as "" to clear it. A non-empty one is posted only
					// if StringUtil.isEmail accepts it; otherwise the field is cleared and an
					// error toast shown, with no request sent.
					if (!StringUtil.isEmpty(email))
					{
						if (StringUtil.isEmail(email))
						{
							postEmailUpdate(getContext(),
											new UpdateUserParser(),
											emailUpdateCallback,
											"/jjt/jjtLogin.do?methodCall=updateUserInfoCode",
											email);
						}
						else
						{
							emailText.setText("");
							ToastUtil.showToastRes(R.string.str_incorrect_email);
						}
					}
					else
					{
						postEmailUpdate(getContext(),
										new UpdateUserParser(),
										emailUpdateCallback,
										"/jjt/jjtLogin.do?methodCall=updateUserInfoCode",
										"");
					}
				}
			}
		});
		
		// 名字输入框
		userNameText.addTextChangedListener(new TextWatcher()
		{
			// temp holds the text from the latest onTextChanged, which afterTextChanged uses as
			// the current length.
			private CharSequence temp;
			private int editStart;
			private int editEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
										int count)
			{
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(	CharSequence s, int start, int count,
											int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				editStart = userNameText.getSelectionStart();
				editEnd = userNameText.getSelectionEnd();
				
				// Caps the name at 10 characters by deleting the excess just before the cursor.
				// Example: 12 characters with the cursor at 8 gives from = 8 - 2 = 6, so
				// characters 6 and 7 are removed and the cursor lands on 6.
				int maxnumber = temp.length();
				int max = 10;
				if (maxnumber > max)
				{
					int from = editStart - (maxnumber - max);
					// Example: 14 characters with the cursor at 2 gives from = -2, so the range
					// becomes 10 to 14 and everything after the first 10 is dropped.
					if (from < 0)
					{
						// Not enough text before the cursor, so the first 10 are kept.
						from = max;
						editEnd = maxnumber;
					}
					s.delete(	from,
								editEnd);
					userNameText.setText(s);
					// Setting the text moves the cursor, so it is put back at the deletion point,
					// clamped to the new length.
					Selection.setSelection(userNameText.getEditableText(),
											Math.min(from, userNameText.length()));
				}
				
			}
		});
		
		// 邮箱输入框
		emailText.addTextChangedListener(new TextWatcher()
		{
			private CharSequence temp;
			private int editStart;
			private int editEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
										int count)
			{
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(	CharSequence s, int start, int count,
											int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				editStart = emailText.getSelectionStart();
				editEnd = emailText.getSelectionEnd();
				
				int maxnumber = temp.length();
				// The email cap is 50 characters, trimmed just before the cursor as for the name.
				// Example: 53 characters with the cursor at the end deletes 50 to 53.
				int max = 50;
				if (maxnumber > max)
				{
					s.delete(	editStart - (maxnumber - max),
								editEnd);
					emailText.setText(s);
					// restore the cursor, kept within the shortened text
					Selection.setSelection(emailText.getEditableText(),
											Math.min(editStart, emailText.length()));
				}
			}
		});
		
		// Enter is consumed for every key action, so no newline is typed, and the soft keyboard is
		// hidden if active; other keys pass through.
		emailText.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_ENTER)
				{
					InputMethodManager imm = (InputMethodManager) v.getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm.isActive())
					{
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});
		
		// Same Enter handling as the email field.
		userNameText.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_ENTER)
				{
					InputMethodManager imm = (InputMethodManager) v.getContext()
									.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm.isActive())
					{
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});
	}
	
	@Override
	protected void bindViews()
	{
		settingsStore = new MemberStore(getContext());
		// The checkbox starts from the stored flag and defaults to on when nothing has been stored
		// yet.
		boolean on = settingsStore.getPrefs().getBoolean("MSG_PUSH", true);
		pushCheckBox.setChecked(on);
		
		emptyHook();
	}
	
	@Override
	protected void handleClick(View v)
	{
		// Clicks are routed by view id. Name and email clicks make the field focusable and request
		// focus for editing; the focus-loss listeners in setupListeners post the change
		// afterwards.
		switch (v.getId())
		{
			case R.id.mTvTreaty:
				openUserAgreement();
				break;
			case R.id.Privacy_text:
				openPrivacyAgreement();
				break;
			case R.id.Version_update:
				Intent intent = new Intent(getContext(), VersionUpdateActivity.class);
				startActivity(intent);
				break;
			case R.id.fragment_account_back_relativelayout:
				Intent intent1 = new Intent(getContext(), CompileDateActivity.class);
				startActivity(intent1);
				break;
			case R.id.mTvUserName:
				userNameText.setVisibility(View.GONE);
				userNameText.setVisibility(View.VISIBLE);
				userNameText.setFocusable(true);
				userNameText.setFocusableInTouchMode(true);
				userNameText.requestFocus();
				break;
			
			case R.id.mTvEmail:
				emailText.setVisibility(View.GONE);
				emailText.setVisibility(View.VISIBLE);
				emailText.setFocusable(true);
				emailText.setFocusableInTouchMode(true);
				emailText.requestFocus();
				break;
			
			case R.id.mRClearCache:
				showClearCacheConfirm();
				break;
			
			case R.id.mRChangePassWord:
				Intent intentPassWord = new Intent(	getContext(),
													UpdatePasswordActivity.class);
				startActivity(intentPassWord);
				break;
			
			case R.id.mBtnExit:
				showExitDialog();
				break;
			
			case R.id.mRLogout:
				showLogoutDialog();
			break;
			
			default:
				break;
		}
	}
	
	private void openUserAgreement()
	{
		Intent intent = new Intent(getContext(), UserAgreementActivity.class);
		startActivity(intent);
		// overridePendingTransition is called on getContext(), so the base fragment's context here
		// is an activity; the new screen opens with the push_left animations.
		getContext().overridePendingTransition(	R.anim.push_left_in,
												R.anim.push_left_out);
	}
	
	private void emptyHook(){}
	
	/**
	 * Builds a request to url carrying the new name and a user id and sends it via loadData with
	 * the given parser and callback. The id comes from DesCipher.transformHex applied to
	 * GalaxyApplication.serverUrl, whereas postEmailUpdate uses
	 * GalaxyApplication.getCurrentUserId().
	 */
	private void postNameUpdate(Context cxt, BaseParser parser,
			BaseResultCallback callback, String url, String username)
	{
		RequestVo reportNewsRequest = new RequestVo(cxt, parser, url);
		HashMap reprotMap = new HashMap<String, String>();
		DesCipher transformPlain = new DesCipher();
		String userid = transformPlain.transformHex("1A2B3C4D5E6F7081", "DECODE",
				GalaxyApplication.serverUrl);
		System.out.println("AAAAAAAAAAAAAAAAAAAAAAA" + userid);
		System.out.println("随机数AAAAAAA" + GalaxyApplication.serverUrl);
		reprotMap.put("username", username);
		reprotMap.put("userid", userid);
		reportNewsRequest.requestDataMap = reprotMap;
		loadData(reportNewsRequest, callback, false);
		System.out.println("reprotMapQQQ" + reprotMap);
	}
	
	/**
	 * Sends the new email, possibly "" to clear it, with the current user id; the caller passes
	 * emailUpdateCallback to handle the reply.
	 */
	private void postEmailUpdate(Context cxt, BaseParser parser,
			BaseResultCallback callback, String url, String email)
	{
		RequestVo reportemailRequest = new RequestVo(cxt, parser, url);
		HashMap<String, String> reprotMap = new HashMap<String, String>();
		reprotMap.put("useremail", email);
		
		reprotMap.put("userid", GalaxyApplication.getCurrentUserId());
		reportemailRequest.requestDataMap = reprotMap;
		loadData(reportemailRequest, callback, false);
	}
	
	private void openPrivacyAgreement()
	{
		Intent intent = new Intent(	getContext(),
									PrivacyAgreementActivity.class);
		startActivity(intent);
		getContext().overridePendingTransition(	R.anim.push_left_in,
												R.anim.push_left_out);
	}
	
	/**
	 * Clears the image cache files, drops and closes the app database on a background thread,
	 * clears the remaining cache path except databases, removes the launcher shortcut and shows
	 * the completion dialog. The database work runs alongside the rest, so the dialog can appear
	 * before the drop finishes; a DbException there is only printed.
	 */
	private void clearCache()
	{
		x.image().clearCacheFiles();
		
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					GalaxyApplication.getSmhDb().dropDb();
					GalaxyApplication.closeSmhDb();
				}
				catch (DbException e)
				{
					e.printStackTrace();
				}
			}
		}.start();
		
		CacheCleaner.clearAllExceptDatabases(	getContext(),
												GalaxyApplication.getCachePath());
		removeShortcut();
		showCacheCleanupDone();
	}
	
	private void removeShortcut()
	{
		Intent shortcut;
		// Asks the launcher, through its uninstall-shortcut broadcast, to remove the home-screen
		// shortcut labelled with the app name that starts SplashActivity.
		String action = "com.android.launcher.action.UNINSTALL_SHORTCUT";
		shortcut = new Intent(action);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		String packageName = "com.sytenia.android.smh";
		String className = "com.sytenia.android.smh.live.ui.SplashActivity";
		ComponentName componetName = new ComponentName(packageName, className);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
							new Intent(Intent.ACTION_MAIN).setComponent(componetName));
		
		getContext().sendBroadcast(shortcut);
	}
	
	private void showCacheCleanupDone()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.app_name);
		builder.setCancelable(false);
		builder.setMessage(R.string.str_complete_cache_cleanup);
		builder.setPositiveButton(	getContext().getString(R.string.str_confirm),
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											// After the cache is cleared, a logged-in user is sent
											// to the menu screen at position 8 with open type 1
											// and the data-sync title. With no current user the
											// intent is retargeted to LoginActivity without those
											// extras.
											Intent intent = new Intent(getContext(),
										                    PrivateFundMenuActivity.class);
										            if (GalaxyApplication.currentUser != null)
										            {
										                intent.putExtra("mainMenuPosition",
										                                8);
										                intent.putExtra("title",
										                                "数据同步");
										                intent.putExtra("intOpenType",1);
										            }
										            else
										                intent.setClass(getContext(),
										                                LoginActivity.class);
										            startActivity(intent);
										            getContext().overridePendingTransition(0,
										                                            0);
										}
									})
				.show();
	}
	
	private void showClearCacheConfirm()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.app_name);
		builder.setCancelable(false);
		builder.setMessage(R.string.str_are_you_sure_to_clear_all_cached_data);
		builder.setPositiveButton(	getContext().getString(R.string.str_confirm),
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											clearCache();
										}
									});
		builder.setNegativeButton(getContext().getString(R.string.str_cancel), null)
						.show();
	}
	
	private void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.app_name);
		builder.setCancelable(false);
		builder.setMessage(R.string.str_exit_app);
		builder.setPositiveButton(getContext().getString(R.string.str_confirm),
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											// Confirming calls the application's exitApp; the
											// other button only dismisses the dialog.
											GalaxyApplication.getInstance().exitApp();
										}
									});
		builder.setNegativeButton(getContext().getString(R.string.str_look_again),
									null)
						.show();
	}
	
	private void showLogoutDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setCancelable(false);
		builder.setTitle(R.string.app_name);
		builder.setCancelable(false);
		builder.setMessage(R.string.str_logout);
		builder.setPositiveButton(	getContext().getString(R.string.str_confirm),
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											// Logout clears the in-memory user and pending id,
											// blanks the stored last user, opens LoginActivity and
											// switches the host's tab to the first. The cast
											// requires this fragment to be hosted by
											// PrivateFundHomeActivity.
											GalaxyApplication.currentUser = null;
											GalaxyApplication.pendingUserId = null;
											accountText.setText("");
											
											MemberStore memberStore = new MemberStore(getContext());
											memberStore.saveLastUser(	false,
																		"",
																		"",
																		"");
											
											LogUtil.info(TAG, "清除最后一个登录的用户");
											
											startActivity(new Intent(getContext(),
																		LoginActivity.class));
											((PrivateFundHomeActivity) getContext())
															.tabHost.setCurrentTab(0);
											
										}
									});
		builder.setNegativeButton(getContext().getString(R.string.str_cancel), null)
						.show();
	}
	
	/**
	 * Registers with the XG push service with debug logging off. Success logs the device token and
	 * failure logs the error code and message; neither retries nor changes the checkbox.
	 */
	private void registerPush()
	{
		XGPushConfig.enableDebug(getAppContext(), false);
		XGPushManager.registerPush(getAppContext(), new XGIOperateCallback()
		{
			@Override
			public void onSuccess(Object data, int flag)
			{
				LogUtil.debug("TPush", "注册成功，设备token为：" + data);
			}
			
			@Override
			public void onFail(Object data, int errCode, String msg)
			{
				LogUtil.debug("TPush", "注册失败，错误码：" + errCode + ",错误信息："
											+ msg);
			}
		});
	}
}
