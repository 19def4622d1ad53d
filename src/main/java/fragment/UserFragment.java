/*
 * Builds a two-page ViewPager by hand from two views inflated once. Login saves the login type,
 * user name and password through AppUtils and then calls Spark.login. The account page's refresh
 * button asks Spark to reload the user info. showLogin and showAccount switch pages from outside;
 * showAccount fills its text from AuthManager.authInfo, the saved user name and the server name in
 * Spark's config.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rmdigital.p2ultrav8.R;

import loader.AuthManager;

import org.welbenix.android.Constants;
import org.welbenix.android.Spark;

import util.AppUtils;

/** The user page: a pager with the login form (0) and the account (1). */
public class UserFragment extends Fragment {
    public ViewPager pager;
    public LoginPage loginPage;
    private TextView accountText;

    /** The login form. */
    public static class LoginPage {
        public final EditText username;
        public final EditText password;

        /**
         * Takes the inflated login page, which must contain both fields.
         */
        LoginPage(View view) {
            username = view.findViewById(R.id.login_username);
            password = view.findViewById(R.id.login_password);
        }

        public void requestInputFocus() {
            username.requestFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = (ViewPager) inflater.inflate(R.layout.fragment_user, container, false);
        // Both pages are inflated with the pager as the parent, for layout params, but are not
        // attached. The adapter below adds and removes these same two views.
        final View login = inflater.inflate(R.layout.page_login, pager, false);
        final View account = inflater.inflate(R.layout.page_account, pager, false);
        loginPage = new LoginPage(login);
        accountText = account.findViewById(R.id.account_text);
        login.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        account.findViewById(R.id.account_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Spark.loadUserInfo((Spark) requireActivity());
            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is fixed at two, matching the two views inflated above.
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the view itself, so the check is an identity comparison with
                // what instantiateItem returned.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Any position other than 0 gets the account page.
                View page = position == 0 ? login : account;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view lets it be added again later, since a view can have only one
                // parent.
                container.removeView((View) object);
            }
        });
        return pager;
    }

    /** Logs in with the form's user name and password; an empty field is refused with a tip. */
    private void login() {
        // The user name is trimmed but the password is not, so a name made only of spaces counts
        // as empty while spaces in a password are kept.
        String username = loginPage.username.getText().toString().trim();
        String password = loginPage.password.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Spark.showToast(R.string.login_empty);
            return;
        }
        // The credentials are saved first, with login type 1; Spark.login is then given only the
        // activity, not the values.
        AppUtils.putInt(Constants.KEY_LOGIN_TYPE, 1);
        AppUtils.putString(Constants.KEY_USERNAME, username);
        AppUtils.putString(Constants.KEY_PASSWORD, password);
        Spark.login((Spark) requireActivity());
    }

    public void showLogin() {
        // Does nothing before the pager exists.
        if (pager != null) {
            pager.setCurrentItem(0);
            loginPage.requestInputFocus();
        }
    }

    /** Shows the signed-in account and what the server said of itself. */
    public void showAccount() {
        // Needs both a view and authInfo; otherwise the pager stays on its current page.
        if (pager == null || AuthManager.authInfo == null) {
            return;
        }
        Spark spark = (Spark) requireActivity();
        // A missing config or missing server info shows an empty server name, and optString also
        // gives an empty string when name is absent.
        String server = spark.configManager == null || spark.configManager.serverInfo == null ? ""
                : spark.configManager.serverInfo.optString("name");
        accountText.setText(getString(R.string.account_info, AppUtils.getString(Constants.KEY_USERNAME, ""),
                AuthManager.authInfo.expireDate, server));
        pager.setCurrentItem(1);
    }
}
