package works.cheers.instastalker.ui.intro;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import works.cheers.instastalker.R;

/**
 * Says what the app does. It is started on top of the sign-in screen, so leaving it lands there.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.intro_button).setOnClickListener(view -> finish());
    }
}
