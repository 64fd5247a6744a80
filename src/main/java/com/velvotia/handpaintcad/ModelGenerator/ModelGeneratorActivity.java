/*
 * Lets the user pick gear or bolt settings in two tabbed fragments and preview the result in a GL
 * surface view. The activity registers itself with both fragments: generateGear and generateBolt
 * turn the parameters into JSON and pass them to the surface view. Progress callbacks show a
 * hidden progress fragment while the value is below 100 and hide it again at 100. The create
 * button reads the selected tab's parameters and returns them to the caller as RESULT_OK, with the
 * tab index as the type. The surface view's pause and resume follow the activity.
 */
package com.velvotia.handpaintcad.ModelGenerator;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velvotia.handpaintcad.R;
import com.velvotia.handpaintcad.UI.BasicActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ModelGeneratorActivity extends BasicActivity implements ModelGeneratorGenerateListener, ModelGeneratorGLSurfaceView.ModelGeneratorInteractionListener {
    private static final String TAG = "模型生成器";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * These lists run in parallel: page i shows mFragments[i] under title mStringsTitle[i]. The
     * page index is also the tab index that the create button maps to gear (0) or bolt (1).
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mStringsTitle = new ArrayList<>();
    private ModelGeneratorGearFragment mModelGeneratorGearFragment;
    private ModelGeneratorBoltFragment mModelGeneratorBoltFragment;
    private ModelGeneratorProgressFragment mModelGeneratorProgressFragment;

    private ModelGeneratorGLSurfaceView mModelGeneratorGLSurfaceView;

    private ImageView mImageViewCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_model_generator);

        // initial
        mViewPager = (ViewPager) findViewById(R.id.viewPagerModelGenerator);
        mTabLayout = (TabLayout) findViewById(R.id.tablayoutModelGenerator);

        // gear and bolt fragments
        mModelGeneratorGearFragment = ModelGeneratorGearFragment.newInstance("", "");
        mModelGeneratorBoltFragment = ModelGeneratorBoltFragment.newInstance("", "");
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelGeneratorGearFragment) {
                mModelGeneratorGearFragment = (ModelGeneratorGearFragment) fragment;
            } else if (fragment instanceof ModelGeneratorBoltFragment) {
                mModelGeneratorBoltFragment = (ModelGeneratorBoltFragment) fragment;
            } else if (fragment instanceof ModelGeneratorProgressFragment) {
                mModelGeneratorProgressFragment = (ModelGeneratorProgressFragment) fragment;
            }
        }
        mModelGeneratorGearFragment.setModelGeneratorGearListener(this);
        mModelGeneratorBoltFragment.setModelGeneratorGearListener(this);

        // set data
        mFragments.add(mModelGeneratorGearFragment);
        mFragments.add(mModelGeneratorBoltFragment);

        // set navigation title
        mStringsTitle.add("齿轮");
        mStringsTitle.add("螺栓");

        // initial
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mStringsTitle.get(position);
            }
        });

        // This creates one tab per adapter page, using getPageTitle. The tabs exist only after
        // this call, so the icon loop below must come after it.
        mTabLayout.setupWithViewPager(mViewPager);
        // The labels and icons are indexed by tab position; each label becomes the content
        // description of its icon tab.
        String strings[] = {
                "齿轮",
                "螺栓",
                "螺丝"
        };
        int imagesInt[] = {
                R.drawable.modelgenerator_gear,
                R.drawable.modelgenerator_bolt,
                R.drawable.modelgenerator_screw
        };
        // only the first two tabs exist
        for (int intI = 0; intI < 2; intI++) {
            mTabLayout.getTabAt(intI).setIcon(imagesInt[intI]);
            mTabLayout.getTabAt(intI).view.setPadding(4, 0, 4, 0);
            mTabLayout.getTabAt(intI).view.setLongClickable(true);
            mTabLayout.getTabAt(intI).view.setContentDescription(strings[intI]);
        }

        mModelGeneratorGLSurfaceView = (ModelGeneratorGLSurfaceView) findViewById(R.id.surfaceViewModelGenerator);

        mImageViewCreate = (ImageView) findViewById(R.id.imageViewModelGeneratorCreate);
        mImageViewCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab position matches the pager page. Any position other than 0 or 1
                // does nothing.
                int intCurrentPosition = mTabLayout.getSelectedTabPosition();
                if (intCurrentPosition == 0) {
                    GearParameter gearParameter = mModelGeneratorGearFragment.getGearParameter();
                    Gson gson = new Gson();
                    String stringParameter = gson.toJson(gearParameter);
                    // The tab position is returned as the generator type, so 0 means gear and 1
                    // means bolt.
                    confirmToGenerateModel(intCurrentPosition, stringParameter);
                } else if (intCurrentPosition == 1) {
                    BoltParameter boltParameter = mModelGeneratorBoltFragment.getBoltParameter();
                    Gson gson = new Gson();
                    String stringParameter = gson.toJson(boltParameter);
                    confirmToGenerateModel(intCurrentPosition, stringParameter);
                }
            }
        });

        // Both back controls share this listener. Finishing without setResult leaves the caller
        // with RESULT_CANCELED.
        View.OnClickListener onClickListenerBack = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        TextView textViewBack = (TextView) findViewById(R.id.textViewModelGeneratorBack);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewModelGeneratorBack);
        imageViewBack.setOnClickListener(onClickListenerBack);
        textViewBack.setOnClickListener(onClickListenerBack);

        // progress fragment, hidden until generation starts; a restored one is kept
        if (mModelGeneratorProgressFragment == null) {
            mModelGeneratorProgressFragment = ModelGeneratorProgressFragment.newInstance("", "");
            // The progress fragment is added and hidden in the same transaction, so it exists but
            // stays invisible until progress arrives. commit runs asynchronously.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.modelGeneratorContext, mModelGeneratorProgressFragment);
            fragmentTransaction.hide(mModelGeneratorProgressFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void generateGear(GearParameter gearParameter) {
        // The JSON is the same as the create button sends, but here it goes to the surface view
        // for a preview instead of back to the caller.
        Gson gson = new Gson();
        String stringParameter = gson.toJson(gearParameter);
        mModelGeneratorGLSurfaceView.generateGear(stringParameter);
    }

    @Override
    public void generateBolt(BoltParameter boltParameter) {
        Gson gson = new Gson();
        String stringParameter = gson.toJson(boltParameter);
        mModelGeneratorGLSurfaceView.generateBolt(stringParameter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is forwarded so the surface view stops together with the activity; onResume
        // restarts it the same way.
        mModelGeneratorGLSurfaceView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mModelGeneratorGLSurfaceView.onResume();
    }

    @Override
    public void updateProgressModelGenerator(int intType, int intPercentage) {
        // commitNow applies the show at once, so isVisible is already true for the hide check
        // below. Example: 40 shows the fragment and updates it; a later 100 updates it and then
        // hides it.
        if (intPercentage < 100 && !mModelGeneratorProgressFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(mModelGeneratorProgressFragment);
            fragmentTransaction.commitNow();
        }
        // The percentage is passed on every call, whether the fragment is visible or not.
        mModelGeneratorProgressFragment.updateprogress("", intPercentage);
        if (intPercentage >= 100 && mModelGeneratorProgressFragment.isVisible()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mModelGeneratorProgressFragment);
            fragmentTransaction.commitNow();
        }
    }

    @Override
    public void generateFinishedModelGenerator(int intType) {
        // Type 0 shows the gear text; any other value shows the bolt text.
        Toast.makeText(ModelGeneratorActivity.this, "生成新的" + (intType == 0 ? "齿轮" : "螺栓"), Toast.LENGTH_SHORT).show();
    }

    /**
     * The intent that started this activity carries the result back. The type and the JSON go
     * under the keys modelGeneratorType and modelGeneratorPara.
     */
    private void confirmToGenerateModel(int intCurrentPosition, String stringGearParameter) {
        // log
        Log.i(TAG, "添加生成器模型 " + stringGearParameter);
        getIntent().putExtra("modelGeneratorType", intCurrentPosition);
        getIntent().putExtra("modelGeneratorPara", stringGearParameter);

        // return the parameters to the caller
        setResult(RESULT_OK, getIntent());
        // setResult comes before finish so the result is attached when the activity closes.
        finish();
    }
}
