/*
 * Shows the uid passed by forward as the page's only text, in a TextView built in code with no
 * layout file.
 */
package com.zennevex.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A user's profile page, opened for one uid.
 */
public class PersonalInformationActivity extends Activity {

    public static void forward(Context context, String uid) {
        // The uid travels as the "uid" extra, which onCreate reads back.
        context.startActivity(new Intent(context, PersonalInformationActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView uid = new TextView(this);
        uid.setText(getIntent().getStringExtra("uid"));
        setContentView(uid);
    }
}
