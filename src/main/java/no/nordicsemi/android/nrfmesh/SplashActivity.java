/*
 * Entry screen that either asks for consent on the first start or forwards straight to
 * MainActivity. showPrivacyDialog reads FIRST_START, which is true when unset. On a first start it
 * builds a non-cancelable CustomDialog whose text joins privacy strings, three of them tappable
 * links to the user agreement, privacy policy and user experience plan pages. Agreeing stores
 * FIRST_START as false and opens MainActivity; exiting only closes this activity, so the question
 * returns on the next launch. The saved language is applied on create, restart and configuration
 * change, and Back is swallowed.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.document.PrivacyPolicyActivity;
import no.nordicsemi.android.nrfmesh.document.UserAgreementActivity;
import no.nordicsemi.android.nrfmesh.document.UserExperiencePlanActivity;

import unnamed.BaseActivity2;
import unnamed.CustomDialog;
import unnamed.MeshUtils;

/**
 * Custom splash activity with privacy policy dialog
 */
public class SplashActivity extends BaseActivity2 {
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.SplashTheme);
		/** 获取用户设置语言 */
		MeshUtils.applySavedLanguage(this);
		showPrivacyDialog();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		// Returning from the stopped state, for example from one of the document pages, applies
		// the saved language again.
		MeshUtils.applySavedLanguage(this);
	}
	
	/**
	 * 检测用户第一次启动入口页面
	 */
	public void showPrivacyDialog() {
		// The key defaults to true, so a fresh install takes the dialog path.
		boolean mFIRST_START = MeshApplication.otherDataPrefs.getBoolean("FIRST_START", true);
		if (mFIRST_START) {
			View view = View.inflate(SplashActivity.this, R.layout.dialog_privacy_show, null);
			LinearLayout text = (LinearLayout) view.findViewById(R.id.ll_text);
			// The text is built as privacy21, then the three link pieces, then privacy25 at the
			// end.
			SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.privacy21));
			
			SpannableString serviceAgreementText22 = new SpannableString(getString(R.string.privacy22));
			// Each link piece gets a span covering the whole piece, so any character in it opens
			// its page; updateDrawState drops the underline and keeps the rest of the link
			// styling.
			ClickableSpan mClickableSpan = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
				
				@Override
				public void onClick(@NonNull View widget) {
					Intent intent = new Intent(SplashActivity.this, UserAgreementActivity.class);
					startActivity(intent);
				}
			};
			serviceAgreementText22.setSpan(mClickableSpan, 0, serviceAgreementText22.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// An orange color span over the same range makes the links stand out from the white
			// body text.
			serviceAgreementText22.setSpan(new ForegroundColorSpan(Color.parseColor("#F79432")), 0, serviceAgreementText22.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(serviceAgreementText22);
			builder.append("");
			
			SpannableString serviceAgreementText23 = new SpannableString(getString(R.string.privacy23));
			ClickableSpan mClickableSpan2 = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
				
				@Override
				public void onClick(@NonNull View widget) {
					Intent intent = new Intent(SplashActivity.this, PrivacyPolicyActivity.class);
					startActivity(intent);
				}
			};
			
			serviceAgreementText23.setSpan(mClickableSpan2, 0, serviceAgreementText23.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			serviceAgreementText23.setSpan(new ForegroundColorSpan(Color.parseColor("#F79432")), 0, serviceAgreementText23.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(serviceAgreementText23);
			builder.append("");
			
			SpannableString serviceAgreementText24 = new SpannableString(getString(R.string.privacy24));
			ClickableSpan mClickableSpan3 = new ClickableSpan() {
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
				
				@Override
				public void onClick(@NonNull View widget) {
					Intent intent = new Intent(SplashActivity.this, UserExperiencePlanActivity.class);
					startActivity(intent);
				}
			};
			serviceAgreementText24.setSpan(mClickableSpan3, 0, serviceAgreementText24.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			serviceAgreementText24.setSpan(new ForegroundColorSpan(Color.parseColor("#F79432")), 0, serviceAgreementText24.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			builder.append(serviceAgreementText24);
			builder.append(getString(R.string.privacy25));
			
			TextView textView = new TextView(this);
			// LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
			// do not respond.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(builder);
			// Color drawn behind a link while it is pressed.
			textView.setHighlightColor(ContextCompat.getColor(getApplicationContext(), R.color.color_4F4F4F));
			textView.setPadding(20, 0, 20, 0);
			textView.setTextSize(16);
			// Line height becomes 0.8 times normal plus 8 px.
			textView.setLineSpacing(8, 0.8f);
			textView.setTextColor(Color.parseColor("#FFFFFF"));
			text.addView(textView);
			
			final CustomDialog dialog = new CustomDialog(SplashActivity.this);
			dialog.setView(view);
			// Not cancelable, so the dialog closes only through its two buttons.
			dialog.setCancelable(false);
			view.findViewById(R.id.but_return).setOnClickListener(v -> onExitClick(dialog, v));
			view.findViewById(R.id.but_ok).setOnClickListener(v -> onAgreeClick(dialog, v));
			
		} else {
			// Already agreed: the app goes straight to MainActivity and closes the splash, so Back
			// from MainActivity does not return here.
			MeshApplication.otherDataEditor.putBoolean("FIRST_START", false).apply();
			startActivity(new Intent(SplashActivity.this, MainActivity.class));
			finish();
		}
		
	}
	
	public final void onExitClick(CustomDialog dialog, View view) {
		dialog.dismiss();
		// The flag is not written, so the consent dialog appears again on the next launch.
		finish();
	}
	
	public final void onAgreeClick(CustomDialog dialog, View view) {
		// Stored before leaving so later launches skip the dialog; finish keeps the splash out of
		// the back stack.
		MeshApplication.otherDataEditor.putBoolean("FIRST_START", false).apply();
		startActivity(new Intent(SplashActivity.this, MainActivity.class));
		dialog.dismiss();
		finish();
	}
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Configuration changes handled here do not recreate the activity, so the saved language
		// is applied again by hand.
		MeshUtils.applySavedLanguage(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back so it cannot dismiss the splash or its dialog; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
