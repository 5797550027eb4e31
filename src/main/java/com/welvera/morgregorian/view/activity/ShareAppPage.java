/*
 * Lets the user share a link. The text in link_td can be copied to the clipboard, and the
 * activities the package manager reports for a plain-text ACTION_SEND are shown in a four-column
 * grid through ShareViaAdapter. The list is built once, in onCreate.
 */
package com.welvera.morgregorian.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.R;
import com.welvera.morgregorian.adapter.ShareViaAdapter;

import java.util.List;

public class ShareAppPage extends AppCompatActivity {
    RecyclerView share_listview;
    ImageView copylink_imgvw;
    EditText link_td;
    ShareViaAdapter shareViaAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app_page);

        share_listview = findViewById(R.id.share_listview);
        copylink_imgvw = findViewById(R.id.copylink_imgvw);
        link_td = findViewById(R.id.link_td);

        // Copies the field's current text, trimmed of surrounding whitespace, so any edit the user
        // made is what gets copied, as a plain-text clip labelled "label".
        copylink_imgvw.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", link_td.getText().toString().trim());
            Toast.makeText(ShareAppPage.this, "Link copied to clipboard", Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
        });

        getShareAppIntents();
    }

    private void getShareAppIntents() {
        PackageManager pm = getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND, null);
        sendIntent.setType("text/plain");

        // Flags of 0 apply no extra match filtering, so every activity the query returns for
        // text/plain sends is handed to the adapter.
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        shareViaAdapter = new ShareViaAdapter(resInfo, ShareAppPage.this);
        share_listview.setLayoutManager(new GridLayoutManager(ShareAppPage.this, 4));
        share_listview.setAdapter(shareViaAdapter);
    }

}
