/*
 * Displays the activity_authority_protocol layout and does nothing else.
 */
package news.onon.a16confide.activity;

import android.os.Bundle;

import news.onon.a16confide.R;

public class AuthorityProtocolActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_authority_protocol);
  }
}
