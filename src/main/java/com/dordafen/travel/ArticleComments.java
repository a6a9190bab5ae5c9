/*
 * Opens a web page of comments for one article inside a WebView, using the launching intent's
 * "title" and "id" extras. The page address is built from the configured base URL, the current
 * language and a hash derived from the id.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dordafen.travel.seoul.R;

import org.json.JSONException;

public class ArticleComments extends BaseActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_comments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        WebView webView = (WebView) findViewById(R.id.web);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ArticleWebChromeClient(this));


        try {
            String base_url = MyApplication.config.getString("BASE_URL");
            this.setTitle(getIntent().getExtras().getString("title"));
            String id = getIntent().getExtras().getString("id");
            if(!languageCode.equals("en")){
                base_url = base_url+"/"+languageCode;
            }
            String url = base_url+"/grab/comments/"+id;
            // Example with id "42" and language "de": BASE_URL/de/grab/comments/42/, then the md5
            // of the fixed prefix, "##" and "42", then "/0". For "en" the language segment is left
            // out.
            url = url+"/"+MyApplication.md5("COMMENTS_SALT_PLACEHOLDER"+"##"+id);
            url = url+"/0";
            Log.d("ArticleComments", "onCreate: "+url);
            webView.loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
