/*
 * Hosts the photo editing screen. onCreate stores the activity and a bitmap decoded from a
 * drawable in static fields, then puts a new Harini fragment in MainContainer. Back presses are
 * routed through Harini's static Counter, which records which panel is open. Each press closes one
 * level by calling Harini.SingleflyOut or Harini.flyOut and rewriting Counter. Only when Counter
 * is already 0 does the screen leave through Share.nextActivityGoogleBack. The static Harini views
 * read here must be non-null whenever Counter is nonzero.
 */
package com.zaldezo.beautycameraplus.toc.loyre.ayatri;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaldezo.beautycameraplus.toc.R;
import com.zaldezo.beautycameraplus.toc.loyre.Sriramraj.Harini;
import com.zaldezo.beautycameraplus.toc.share.Share;

public class Deshpandeji extends AppCompatActivity {


        /**
         * Public static, so it can be read without a reference to this activity. It is reassigned
         * to a freshly decoded bitmap on every onCreate.
         */
        public static Bitmap bmpBlend;
        /**
         * Holds the most recently created instance, assigned in onCreate before the fragment
         * transaction.
         */
        public static AppCompatActivity activity;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_dslrfilter_main);

            activity = this;


            // BitmapFactory returns null if the resource cannot be decoded, and that null would be
            // stored as it is.
            bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent);

            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // replace, not add, so whatever fills MainContainer is swapped for a fresh Harini.
            // onBackPressed needs to find a Harini there to use its panel logic.
            transaction.replace(R.id.MainContainer, new Harini()).commit();
        }


        @Override
        public void onBackPressed() {
            // Returns null when MainContainer is empty; instanceof is false for null, so that case
            // also takes the default back handling.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
            if (!(currentFragment instanceof Harini)) {
                super.onBackPressed();
            } else {
                // Step back through the editor's open panels before leaving the screen
                if (Harini.Counter != 0) {
                    // Runs for every nonzero Counter before the switch. An unmatched value such as
                    // 12 still resets the icon and hides fragment_padding, but leaves Counter
                    // unchanged.
                    Harini.imgButtonImage.setImageResource(R.drawable.ic_next);
                    Harini.fragment_padding.setVisibility(View.GONE);
                    // Cases 1 to 6 close a top-level panel, set Counter to 0 and clear SecondView
                    // and ThirdView. Cases 7 to 11 close a nested panel and step Counter back to
                    // its parent's value, leaving SecondView and ThirdView untouched.
                    switch (Harini.Counter) {
                        case 1:
                            Harini.SingleflyOut(Harini.curveList);
                            Harini.Counter = 0;
                            Harini.SecondView = null;
                            Harini.ThirdView = null;
                            break;
                        case 2:
                            Harini.SingleflyOut(Harini.fragment_Blur);
                            Harini.Counter = 0;
                            Harini.SecondView = null;
                            Harini.ThirdView = null;
                            break;
                        case 3:
                            Harini.SingleflyOut(Harini.blend_List);
                            Harini.Counter = 0;
                            Harini.SecondView = null;
                            Harini.ThirdView = null;
                            break;
                        case 4:
                            Harini.SingleflyOut(Harini.ABCsCategory);
                            Harini.Counter = 0;
                            Harini.SecondView = null;
                            Harini.ThirdView = null;
                            break;
                        case 5:
                            Harini.SingleflyOut(Harini.Sticker_Category_recycler_view);
                            Harini.Counter = 0;
                            Harini.SecondView = null;
                            Harini.ThirdView = null;
                            break;
                        case 6:
                            // Besides the common reset, the text panel also hides imgTextClose,
                            // which no other case changes.
                            Harini.SingleflyOut(Harini.LL_TextMainLayout);
                            Harini.Counter = 0;
                            Harini.SecondView = null;
                            Harini.ThirdView = null;
                            Harini.imgTextClose.setVisibility(View.GONE);
                            break;
                        case 7:
                            // Cases 7 and 8 both return to LL_TextMainLayout and set Counter to 6.
                            // From 7 the presses go 7, then 6, then 0, and the next press leaves
                            // the screen.
                            Harini.flyOut(Harini.LL_Fonts, Harini.LL_TextMainLayout);
                            Harini.Counter = 6;
                            break;
                        case 8:
                            Harini.flyOut(Harini.fragment_Blur, Harini.LL_TextMainLayout);
                            Harini.Counter = 6;
                            break;
                        case 9:
                            // Returns to the sticker level (Counter 5) and calls
                            // notifyDataSetChanged so the sticker list redraws from its current
                            // data.
                            Harini.flyOut(Harini.DownloadFragment, Harini.MainContainer);
                            Harini.Counter = 5;
                            Harini.stickerAdapter.notifyDataSetChanged();
                            break;
                        case 10:
                            Harini.flyOut(Harini.Sticker_recycler_view, Harini.Sticker_Category_recycler_view);
                            Harini.Counter = 5;
                            break;
                        case 11:
                            Harini.flyOut(Harini.ABCs, Harini.ABCsCategory);
                            // Two presses from here reach 0: 11 becomes 4, then case 4 closes
                            // ABCsCategory.
                            Harini.Counter = 4;
                            break;
                    }

                } else {
                    // Counter 0 means no panel is open, so the press leaves the screen through
                    // Share rather than super.onBackPressed.
                    Share.nextActivityGoogleBack(this);
                }
            }

        }
}
