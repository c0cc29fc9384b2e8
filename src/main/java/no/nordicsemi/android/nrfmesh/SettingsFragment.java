/*
 * Settings screen: shows and stores the language choice and the user-experience switch, opens the
 * document, feedback and website pages, uploads or installs APK files, and checks for a newer app
 * build. onCreateView wires the rows and starts checkForUpdate, whose worker thread fills
 * latestVersion, apkRelativePath, apkServerUrl and apkFileSize and then posts a code to
 * messageHandler. Code 1 leads to showUpdateDialog, which reads those fields on the handler's
 * thread. From that dialog, downloadUpdate saves the APK in the myApk folder of the app's external
 * files directory, and installApk passes it to the system installer only after a package and
 * signature check. Language picks go through showLanguagePicker and then applyLocale, which
 * recreates the activity.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONObject;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.PrivacyPolicyActivity;
import no.nordicsemi.android.nrfmesh.document.UserAgreementActivity;
import no.nordicsemi.android.nrfmesh.document.UserExperiencePlanActivity;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.AppLog;
import unnamed.BaseFragment;
import unnamed.ApkUploadTask;
import unnamed.AudioViewModel;
import unnamed.CustomDialog;
import unnamed.FragmentSettingsBinding;
import unnamed.MeshUtils;
import unnamed.PlayTimer;
import unnamed.TimeFormatter;

public class SettingsFragment extends BaseFragment {
	public static final String[] EMAIL_COMPOSE_TARGETS = {
			"com.android.email",
			"com.android.email.activity.MessageCompose"
	};
	public static final String[] KINGSOFT_COMPOSE_TARGETS = {
			"com.android.email",
			"com.kingsoft.mail.compose.ComposeActivity"
	};
	public static final String[] SAMSUNG_COMPOSE_TARGETS = {
			"com.samsung.android.email.provider",
			"com.samsung.android.email.composer.activity.MessageCompose"
	};
	/**
	 * Registered in a field initializer, so it exists before the fragment starts, as
	 * registerForActivityResult requires; the chosen document's Uri, or null on cancel, goes to
	 * importNetworkFile.
	 */
	public final ActivityResultLauncher importNetworkLauncher = registerForActivityResult(
			new ActivityResultContracts.OpenDocument(),
			this::importNetworkFile);
	/** 多次点击版本号空间事件，用于在长时间未操作时自动取消上一次点击。 */
	public long[] tapTimestamps = null;
	/** 更新相应的变量 */
	public TextView updateContentView,updateVersionView,updateFileSizeView;
	/**
	 * Like the TextViews above, these point into the latest update dialog and are reassigned each
	 * time showUpdateDialog builds one.
	 */
	public ProgressBar progressBar;
	public TextView confirmButton,cancelButton;
	/**
	 * Content-Length of the APK on the server that answered, or -1 when that header is absent; it
	 * stays null until a check succeeds. showUpdateDialog treats a local file of exactly this
	 * length as already downloaded.
	 */
	public Long apkFileSize;
	/**
	 * Contents of the myApk folder; null when the folder is missing or cannot be listed.
	 */
	public File[] localApkFiles;
	/**
	 * APK that a confirm click installs once the button no longer shows the download label; set
	 * either by a size match or by a finished download.
	 */
	public File downloadedApkFile;
	/** 下载地址 */
	public String apkRelativePath;
	/** 提供该安装包的服务器 */
	private String apkServerUrl;
	public String localLogFilePath = "/storage/emulated/0/20.txt";
	/**
	 * Both base URLs are read from preferences once, when this instance is built, so a changed
	 * setting applies only to a later instance. Each must end with a slash, because file names are
	 * appended to it directly.
	 */
	public String primaryServerUrl = MeshApplication.otherDataPrefs.getString("PrimaryUpdateServer", "http://203.0.113.10:8080/Android_APP/");
	public String backupServerUrl = MeshApplication.otherDataPrefs.getString("UpdateServer", "http://192.168.50.144:8080/Android_APP/");
	public String metadataFileName = "output-metadata.json";
	/**
	 * Written by the update worker thread and read by showUpdateDialog after message 1 arrives.
	 */
	public String latestVersion;
	
	public String updateContentZh, updateContentEn;
	
	public FragmentSettingsBinding binding;
	public AudioViewModel meshViewModel;
	public CustomDialog updateDialog;
	/**
	 * Three labels in fixed order: follow system, Chinese, English. showLanguagePicker and its
	 * onSelect match on these label texts, not on positions.
	 */
	public final List languageOptions = new ArrayList();
	/**
	 * Built with the no-argument Handler constructor while the fragment is constructed, so it
	 * binds to that thread's looper and handleMessage runs there; this lets the update worker
	 * reach the views.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!isAdded()) return; // the page closed while the fetch ran
			switch (msg.what) {
				
				// Sent by checkForUpdate when the server's version compares as newer.
				case 1:
					showUpdateDialog();
					break;
				// 2 is sent when neither server gave usable metadata; 3 and 5 share its tip.
				case 5:
				case 3:
				case 2:
					MeshUtils.showTip(getContext(), getString(R.string.get_version_msg1));
					break;
				// Sent when the server's version is not newer than the installed one.
				case 4:
					MeshUtils.showTip(getContext(), getString(R.string.get_version_msg3));
					break;
			}
		}
	};
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to be called; that method clears the menu, so no items
		// show while this page is in front.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
		menu.clear();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		meshViewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
		binding = FragmentSettingsBinding.inflate(getLayoutInflater());
		
		initLanguageOptions();
		// No stored value means follow the system language; any stored value other than zh is
		// shown as English.
		String mLanguage = MeshApplication.otherDataPrefs.getString("Language", null);
		if (mLanguage != null) {
			if (mLanguage.equals("zh")) {
				binding.languageText.setText(getString(R.string.language_zh));
			} else {
				binding.languageText.setText(getString(R.string.language_en));
			}
		} else {
			// Only logged; the label shown is the follow-system one.
			String mSystemLanguage = Locale.getDefault().getLanguage();
			AppLog.d("SettingsFragment", "语言：" + mSystemLanguage);
			binding.languageText.setText(getString(R.string.language_Follower_system_language));
		}
		
		binding.languageItem.setOnClickListener(this::onLanguageClick);
		binding.userExperiencePlanItem.setOnClickListener(this::onUserExperiencePlanClick);
		
		// The listener is attached only after the initial state is set, so loading the stored
		// value does not write it back.
		binding.userExperienceSwitch.setChecked(MeshApplication.otherDataPrefs.getBoolean("UEOPSwitch", false));
		binding.userExperienceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				MeshApplication.otherDataEditor.putBoolean("UEOPSwitch", isChecked).apply();
			}
		});
		
		binding.feedbackItem.setOnClickListener(this::onFeedbackClick);
		binding.versionNameText.setText(MeshUtils.getVersionName(getContext()));
		
		binding.websiteItem.setOnClickListener(this::onWebsiteClick);
		binding.apkUploadItem.setOnClickListener(this::onLocalApkClick);
		binding.privacyPolicyItem.setOnClickListener(this::onPrivacyPolicyClick);
		binding.userAgreementItem.setOnClickListener(this::onUserAgreementClick);
		binding.versionItem.setOnClickListener(this::onVersionClick);
		binding.versionItem.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		// Runs each time the view is created, so each visit to this page starts a fresh network
		// check on its own thread.
		checkForUpdate();
		return binding.getRoot();
	}
	
	/**
	 * Reads metadataFileName (the build's output metadata: elements[0].versionName and outputFile)
	 * from the primary server, else the backup; the APK's size is its Content-Length there. Sends
	 * 1 when that version is newer than the app's, 4 when not, 2 when neither server answers.
	 */
	public final void checkForUpdate() {
		// Read before the thread starts, so the worker does not touch the fragment's Context.
		final String currentVersion = MeshUtils.getVersionName(getContext());
		new Thread(() -> {
			// Stays 2 only if both servers fail.
			int what = 2;
			// Servers are tried in order; the break below means the backup is contacted only when
			// the primary fails.
			for (String server : new String[]{primaryServerUrl, backupServerUrl}) {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(server + metadataFileName).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					// The \A delimiter makes Scanner return the whole body as one token. An empty
					// body makes next() throw; that, a bad JSON body or missing keys all land in
					// the catch and move on to the next server.
					JSONObject element = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next())
							.getJSONArray("elements").getJSONObject(0);
					connection.disconnect();
					latestVersion = element.getString("versionName");
					apkRelativePath = element.getString("outputFile");
					// Remembered so downloadUpdate fetches the APK from the same server that
					// supplied the metadata.
					apkServerUrl = server;
					connection = (HttpURLConnection) new URL(server + apkRelativePath).openConnection();
					// Only the response headers matter here. getContentLengthLong gives -1 when no
					// length is sent, and that -1 still reaches apkFileSize.
					apkFileSize = connection.getContentLengthLong();
					connection.disconnect();
					// A positive compareVersions result counts as newer; anything else gives 4.
					what = MeshUtils.compareVersions(latestVersion, currentVersion) > 0 ? 1 : 4;
					break;
				} catch (Exception e) {
					if (connection != null) connection.disconnect();
					AppLog.i("TAG", "metadata " + server + ": " + e);
				}
			}
			// Delivered through messageHandler, so the dialog and the tips are built on its
			// thread, not on this worker.
			messageHandler.sendEmptyMessage(what);
		}).start();
	}
	
	public final void onLocalApkClick(View view) {
		
		// Acts only when MeshUtils.isClickAccepted allows it.
		if (MeshUtils.isClickAccepted()) {
			// This is the same folder downloadUpdate writes to, so the upload is handed the APKs
			// fetched by the update flow; listFiles gives null when the folder is absent.
			File path = new File(getContext().getExternalFilesDir(null).getPath() + "/myApk");
			localApkFiles = path.listFiles();
			new ApkUploadTask(getContext(), getActivity(), localApkFiles).upload(MeshApplication.otherDataPrefs.getString("ApkUploadServer", "http://203.0.113.20:8080/Android_App/"));
		}
	}
	
	public final void onPrivacyPolicyClick(View view) {
		Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
		startActivity(intent);
	}
	
	public final void onUserAgreementClick(View view) {
		Intent intent = new Intent(getContext(), UserAgreementActivity.class);
		startActivity(intent);
	}
	
	public final void onVersionClick(View view) {
		onRepeatedTap();
	}
	
	private void onLanguageClick(View v) {
		if (MeshUtils.isClickAccepted()) {
			showLanguagePicker(
					binding.languageItem.getTransitionName(),
					languageOptions, binding.languageText
			);
		}
	}
	
	private void onUserExperiencePlanClick(View v) {
		Intent mIntent = new Intent(getContext(), UserExperiencePlanActivity.class);
		startActivity(mIntent);
	}
	
	private void onFeedbackClick(View v) {
		if (MeshUtils.isClickAccepted()) {
			sendFeedbackEmail(getContext(),
					"APP " + getString(R.string.feedback),
					getString(R.string.feedback),
					"support@vendor.example",
					new String[]{"feedback@mail.example"});
		}
	}
	
	private void onWebsiteClick(View v) {
		Uri uri = Uri.parse("http://www.vendor.example/");
		// Opens the site in whatever app handles ACTION_VIEW for web links.
		Intent website = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(website);
	}
	
	
	/**
	 * Repeated tap event on the version item.
	 */
	public void onRepeatedTap() {
		/**
		 * Create an initial array that will be used to track multiple clicks on the "version" of the settings screen. If the user clicks "version" seven times in a row within 1.2 seconds,
		 * Open {@link NodeConfigurationActivity_Test}.
		 */
		if (tapTimestamps == null) {
			tapTimestamps = new long[7];
		}
		
		// Keeps a sliding window of the last seven tap times: every entry moves one slot left, the
		// oldest is dropped, and now goes in the last slot.
		System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);
		tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();
		
		// Fires when the oldest of the seven taps is at most 1200 ms old. Example: taps at 0, 150,
		// 300, 450, 600, 750 and 900 ms leave 0 in slot 0, and 900 - 0 = 900 <= 1200 triggers.
		// Unfilled slots hold 0 and uptime is normally far beyond 1200 ms, so fewer than seven
		// taps do not trigger.
		if (SystemClock.uptimeMillis() - tapTimestamps[0] <= 1200) {
			// Dropping the array makes the next tap start a new window, so an eighth quick tap
			// does not fire again.
			tapTimestamps = null; // Clears the initial array.
			AppLog.i("TAG", "多次点击");
			PlayTimer.getInstance().getPlayState("Byte0", Integer.class).post(128);
			PlayTimer.getInstance().getPlayState("Byte1", Integer.class).post(128);
			// The target is named by a string, so the class name is not checked at compile time.
			Intent intent = new Intent().setClassName(getContext(), "no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_Test");
			startActivity(intent);
		}
	}
	
	public final void importNetworkFile(final Uri uri) {
		// OpenDocument yields null when the picker is cancelled, which leaves the current network
		// untouched.
		if (uri != null) {
			meshViewModel.reset();
			meshViewModel.getMeshManagerApi().importMeshNetwork(uri);
		}
	}
	
	/**
	 * Opens the email application to send a feedback email.
	 * 打开邮件应用程序以发送反馈邮件
	 *
	 * @param context           Context.
	 * @param subject           Subject of the email
	 * @param body              Body of the email
	 * @param email             Email address
	 * @param ccrecipientsEmail CC recipients of the email
	 */
	public void sendFeedbackEmail(final Context context,
								  final String subject,
								  final String body,
								  final String email,
								  final String[] ccrecipientsEmail) {
		// ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail links; the
		// cc address also travels in the URI query.
		Uri uri = Uri.parse("mailto:" + email + "?" + "mailcc=feedback@mail.example");
		final Intent deliverable = new Intent(Intent.ACTION_SENDTO, uri);
		deliverable.putExtra(Intent.EXTRA_EMAIL, email);
		deliverable.putExtra(Intent.EXTRA_CC, ccrecipientsEmail);
		deliverable.putExtra(Intent.EXTRA_SUBJECT, subject);
		deliverable.putExtra(Intent.EXTRA_TEXT, body);
		// The chooser lets the user pick the mail app each time.
		final Intent chooser = Intent.createChooser(deliverable, "Email");
		context.startActivity(chooser);
	}
	
	public final void initLanguageOptions() {
		// Cleared first because onCreateView runs again whenever the view is rebuilt, and the
		// labels are reloaded in the current language.
		languageOptions.clear();
		languageOptions.add(getString(R.string.language_Follower_system_language));
		languageOptions.add(getString(R.string.language_zh));
		languageOptions.add(getString(R.string.language_en));
		
	}
	
	public final void showLanguagePicker(String dialogTitle, final List languageOptions, final TextView mView) {
		// Fallback when no label matches the current text: 3 / 2 = 1, the Chinese entry.
		int selectedIndex = languageOptions.size() / 2;
		int i = 0;
		Iterator optionIterator = languageOptions.iterator();
		
		// Finds the label equal to the displayed text. For the Chinese label: follow-system does
		// not match (i becomes 1); Chinese matches (selectedIndex = 1, and continue skips the
		// increment); English does not match (i becomes 2); the result is 1. Skipping the
		// increment on a match does no harm because the labels differ.
		while (optionIterator.hasNext()) {
			Object option = optionIterator.next();
			if (option.toString().equals(mView.getText())) {
				selectedIndex = i;
				continue;
			}
			++i;
		}
		
		ItemSelectDialog mSelectDialog =
				new ItemSelectDialog(getContext(), dialogTitle, languageOptions, selectedIndex, true, true);
		mSelectDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
			@Override
			public void onCancel() {
			}
			
			@Override
			public void onSelect(String name, int position) {
				mView.setText(name);
				// commit writes synchronously, so the saved choice is in place before applyLocale
				// recreates the activity.
				if (name.equals(getString(R.string.language_zh))) {
					MeshApplication.otherDataEditor.putString("Language", "zh").commit();
					applyLocale(Locale.CHINESE);
				} else if (name.equals(getString(R.string.language_en))) {
					MeshApplication.otherDataEditor.putString("Language", "en").commit();
					applyLocale(Locale.ENGLISH);
				} else if (name.equals(getString(R.string.language_Follower_system_language))) {
					// Removing the key is what marks follow-system for onCreateView.
					MeshApplication.otherDataEditor.remove("Language").commit();
					String l = getContext().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
					AppLog.d("TTAAGG", l);
					// Only zh maps to Chinese; every other system language falls back to English.
					switch (l) {
						case "zh":
							applyLocale(Locale.CHINESE);
							break;
						default:
							applyLocale(Locale.ENGLISH);
							break;
					}
				}
				
			}
		});
		mSelectDialog.show();
	}
	
	public final void applyLocale(Locale locale) {
		Resources resources = getContext().getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();
		// The change is made on the Resources of this fragment's Context; recreate then rebuilds
		// the activity so its views are inflated again with strings from the new locale. The
		// fragment must be attached.
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, dm);
		getActivity().recreate();
	}
	
	/**
	 * Called only from messageHandler on code 1, after checkForUpdate has set latestVersion,
	 * apkFileSize and apkServerUrl.
	 */
	public final void showUpdateDialog() {
		
		// The application-level configuration decides which release-notes text is shown: zh gets
		// the Chinese text, anything else the English.
		String mNowLanguage = getContext().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
		/** 加载弹窗布局文件 */
		View view = View.inflate(getContext(), R.layout.dialog_update, null);
		updateDialog = new CustomDialog(getContext());
		updateDialog.setView(view);
		updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				updateDialog.dismiss();
			}
		});
		/** 找到 更新内容 版本号 文件大小当前版本号布局 */
		updateContentView = updateDialog.findViewById(R.id.dialog_update_content);
		updateVersionView = updateDialog.findViewById(R.id.dialog_update_version);
		progressBar = updateDialog.findViewById(R.id.progressbar);
		TextView nowVersionView = updateDialog.findViewById(R.id.dialog_now_version);
		nowVersionView.setText(getString(R.string.App_Current_Version, (MeshUtils.getVersionName(getContext()))));
		updateFileSizeView = updateDialog.findViewById(R.id.dialog_update_file_size);
		/** 设置值 更新内容 版本 */
		updateContentView.setText(mNowLanguage.equals("zh") ? updateContentZh : updateContentEn);
		updateVersionView.setText(getString(R.string.App_Latest_Version, latestVersion));
		/** 需要找到下面两个点击事件 */
		confirmButton = updateDialog.findViewById(R.id.dialog_confrim);
		cancelButton = updateDialog.findViewById(R.id.dialog_cancel);
		
		/** 设置值文件大小 */
		if (apkFileSize != null) {
			updateFileSizeView.setText(getString(R.string.App_File_Size, TimeFormatter.formatFileSize(apkFileSize)));
			localApkFiles = new File(getContext().getExternalFilesDir(null).getPath() + "/myApk").listFiles();
			if (localApkFiles != null) {
				// A local file whose length equals the server's Content-Length counts as already
				// downloaded: the buttons switch to install and uninstall, and that file becomes
				// downloadedApkFile. If several files match, the last one in listing order wins; a
				// size of -1 matches no file.
				for (int i = 0; i < localApkFiles.length; i++) {
					if (localApkFiles[i].length() == apkFileSize) {
						cancelButton.setText(getString(R.string.App_Uninstall));
						confirmButton.setText(getString(R.string.App_Install));
						confirmButton.setEnabled(true);
						downloadedApkFile = localApkFiles[i];
					}
					AppLog.d("TAG", "安装包大小：" + localApkFiles[i].length());
				}
			}
			
		} else {
			AppLog.i("TAG", "FileSize is null");
		}
		// The confirm label now encodes the state: onConfirmClick downloads while it reads
		// App_Confirm_Download and installs otherwise.
		confirmButton.setOnClickListener(this::onConfirmClick);
		cancelButton.setOnClickListener(this::onCancelClick);
		updateDialog.show();
	}
	
	public final void onConfirmClick(View v) {
		
		/** 判断按钮里的内容 */
		if (confirmButton.getText().equals(getString(R.string.App_Confirm_Download))) {
			//开始下载
			progressBar.setVisibility(View.VISIBLE);
			// The dialog cannot be dismissed, and confirm stays disabled, until onError or
			// onComplete re-enables it.
			updateDialog.setCancelable(false);
			confirmButton.setEnabled(false);
			downloadUpdate();
		} else {
			updateDialog.dismiss();
			// Null when nothing matched and no download finished; the click then only closes the
			// dialog.
			if (downloadedApkFile != null) {
				installApk(downloadedApkFile);
			}
		}
	}
	
	public final void onCancelClick(View v) {
		updateDialog.dismiss();
		// Also asks the shared TimeFormatter instance to cancel its work.
		TimeFormatter.getInstance().cancel();
	}
	
	public final void downloadUpdate() {
		File file = new File(getContext().getExternalFilesDir(null).getPath() + "/myApk");
		// The folder is created on demand; showUpdateDialog and onLocalApkClick list the same
		// folder.
		if (!file.exists()) {
			file.mkdir();
		}
		// The URL joins the server that served the metadata with its outputFile path; the file
		// always lands under one fixed name in that folder.
		TimeFormatter.getInstance().download(apkServerUrl + apkRelativePath,
				file.getAbsolutePath(),
				"VendorApp.apk",
				new TimeFormatter.DownloadCallback() {
					@Override
					public void onProgress(int progress) {
						// Each callback posts to progressBar, so the view changes run on the main
						// thread whatever thread TimeFormatter reports from.
						progressBar.post(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(progress);
							}
						});
					}
					
					@Override
					public void onError(Exception e) {
						AppLog.i("TAG", "error=" + e);
						progressBar.post(new Runnable() {
							@Override
							public void run() {
								// Undoes the download state so the user can retry or close the
								// dialog.
								progressBar.setVisibility(View.GONE);
								updateDialog.setCancelable(true);
								confirmButton.setEnabled(true);
							}
						});
					}
					
					@Override
					public void onComplete(File file) {
						AppLog.i("TAG", "file=" + file.getPath());
						progressBar.post(new Runnable() {
							@Override
							public void run() {
								// Switching the labels makes the next confirm click take the
								// install branch with this file.
								cancelButton.setText(getString(R.string.App_Uninstall));
								confirmButton.setText(getString(R.string.App_Install));
								confirmButton.setEnabled(true);
								downloadedApkFile = file;
							}
						});
					}
				});
		
	}
	
	public final void installApk(File file) {
		// The download is plain HTTP: only a package of this app, signed with this app's own
		// certificate, goes on to the installer.
		PackageManager packageManager = getContext().getPackageManager();
		// Returns null when the file cannot be parsed as a package.
		PackageInfo archive = packageManager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		try {
			// Arrays.equals compares the signature arrays element by element and in order, so the
			// archive must carry exactly the installed app's set.
			if (archive == null || !getContext().getPackageName().equals(archive.packageName)
					|| !Arrays.equals(archive.signatures, packageManager.getPackageInfo(getContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures)) {
				MeshUtils.showTip(getContext(), getString(R.string.Data_verification_failed));
				return;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, nothing is installed and no tip is shown.
			return;
		}
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		
		// The authority must match a FileProvider declared in the manifest, and the file must sit
		// in a path that provider exposes; otherwise getUriForFile throws.
		Uri contentUri = FileProvider.getUriForFile(getContext(), "update.fileProvider", file);
		
		// From API 26 on, the dedicated install action is used with a content Uri and read
		// permission; older versions use ACTION_VIEW with the APK MIME type.
		if (Build.VERSION.SDK_INT >= 26) {
			AppLog.i("lcb", "sdk:" + Build.VERSION.SDK_INT + "走了这");
			installIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
			installIntent.setData(contentUri);
			installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			installIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
			installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
			installIntent.putExtra(Intent.EXTRA_ALLOW_REPLACE, true);
		} else {
			installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			installIntent.setDataAndType(contentUri,
					"application/vnd.android.package-archive");
		}
		
		startActivity(installIntent);
	}
	
}
