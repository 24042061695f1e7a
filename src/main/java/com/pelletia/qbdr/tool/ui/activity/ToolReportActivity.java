/*
 * Shows a body report built from the age, weight, height and sex extras of the launching Intent.
 * onCreate binds the views first and then reads the extras, because updateReport writes into those
 * views and into the index-aligned band lists. updateReport computes BMI and a second body figure
 * from the same numbers. The BMI band picks the score, the verdict colour and one of four markers;
 * the body figure picks one of five markers. Both the back arrow and the recalculate text only
 * finish the activity.
 */
package com.pelletia.qbdr.tool.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.walk.base.BaseFragmentActivity;
import com.pelletia.qbdr.R;
import com.pelletia.qbdr.tool.ui.widget.CompletedView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BmiFormatter;
import unnamed.DebugLog;

/**
 * @describe : 身体报告
 */
public class ToolReportActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set from Intent extras in readIntentExtras; missing extras default to 0, except sex, which
     * defaults to 1.
     */
    private int age;
    /**
     * Used as kilograms; updateReport divides it by the squared height in metres.
     */
    private int weight;
    /**
     * Used as centimetres; convertToMeters turns it into metres.
     */
    private int height;
    /**
     * Enters the body formula as sex times 10.8, so the default 1 lowers the body figure by 10.8
     * compared with 0.
     */
    private int sex;
    private CompletedView completedView;
    private TextView checkReportText;
    private TextView fractionText;


    private TextView bmiText;
    private FrameLayout bmiLayout1;
    private TextView bmiText1;

    private FrameLayout bmiLayout2;
    private TextView bmiText2;

    private FrameLayout bmiLayout3;
    private TextView bmiText3;

    private FrameLayout bmiLayout4;
    private TextView bmiText4;

    private TextView bodyText;
    private FrameLayout bodyLayout1;
    private TextView bodyText1;

    private FrameLayout bodyLayout2;
    private TextView bodyText2;

    private FrameLayout bodyLayout3;
    private TextView bodyText3;

    private FrameLayout bodyLayout4;
    private TextView bodyText4;

    private FrameLayout bodyLayout5;
    private TextView bodyText5;

    // 重新计算
    private TextView setDataText;

    private ImageView backButton;


    /**
     * Index i of each layout list lines up with index i of its text list; the pos argument of
     * showBmiResult and showBodyResult indexes both.
     */
    private List<View> bmiLayouts;
    private List<TextView> bmiTexts;

    private List<View> bodyLayouts;
    private List<TextView> bodyTexts;


    /**
     * 初始化沉浸式
     */
    @Override
    protected void initImmersionBar() {
        // Keeps the bars white with dark status icons so they stay readable against the white
        // bars.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(false);
        immersionBar.keyboardEnable(false);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_tool);
        checkReportText = findViewById(R.id.check_report);
        completedView = findViewById(R.id.tasks_view);
        fractionText = findViewById(R.id.fractionTv);

        backButton = findViewById(R.id.back_iv);
        backButton.setOnClickListener(this);

        // Must come before readIntentExtras, because updateReport uses the views and lists filled
        // here.
        bindViews();
        readIntentExtras();
    }

    private void readIntentExtras() {

        // Any exception while reading extras or building the report is logged, and the report
        // views keep their layout defaults.
        try {
            Intent intent = getIntent();
            DebugLog.log("---  mira intent=" + intent);
            if (intent != null) {
                age = intent.getIntExtra("age", 0);
                weight = intent.getIntExtra("weight", 0);
                height = intent.getIntExtra("height", 0);
                sex = intent.getIntExtra("sex", 1);

                DebugLog.log("---  mira age=" + age);
                DebugLog.log("---  mira weight=" + weight);
                DebugLog.log("---  mira height=" + height);

                updateReport();
            }

        } catch (Exception e) {
            DebugLog.log("---  mira e.getMessage() =" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void bindViews() {

        bmiText = findViewById(R.id.bmiTextTv);
        bmiLayout1 = findViewById(R.id.bmiLay1);
        bmiText1 = findViewById(R.id.bmiText1Tv);

        bmiLayout2 = findViewById(R.id.bmiLay2);
        bmiText2 = findViewById(R.id.bmiText2Tv);

        bmiLayout3 = findViewById(R.id.bmiLay3);
        bmiText3 = findViewById(R.id.bmiText3Tv);

        bmiLayout4 = findViewById(R.id.bmiLay4);
        bmiText4 = findViewById(R.id.bmiText4Tv);

        bodyText = findViewById(R.id.bodyTextTv);
        bodyLayout1 = findViewById(R.id.bodyLay1);
        bodyText1 = findViewById(R.id.bodyText1Tv);

        bodyLayout2 = findViewById(R.id.bodyLay2);
        bodyText2 = findViewById(R.id.bodyText2Tv);

        bodyLayout3 = findViewById(R.id.bodyLay3);
        bodyText3 = findViewById(R.id.bodyText3Tv);

        bodyLayout4 = findViewById(R.id.bodyLay4);
        bodyText4 = findViewById(R.id.bodyText4Tv);

        bodyLayout5 = findViewById(R.id.bodyLay5);
        bodyText5 = findViewById(R.id.bodyText5Tv);

        setDataText = findViewById(R.id.setDataTv);
        setDataText.setOnClickListener(this);

        bmiLayouts = new ArrayList<>();
        bmiLayouts.add(bmiLayout1);
        bmiLayouts.add(bmiLayout2);
        bmiLayouts.add(bmiLayout3);
        bmiLayouts.add(bmiLayout4);

        bmiTexts = new ArrayList<>();
        bmiTexts.add(bmiText1);
        bmiTexts.add(bmiText2);
        bmiTexts.add(bmiText3);
        bmiTexts.add(bmiText4);

        bodyLayouts = new ArrayList<>();
        bodyLayouts.add(bodyLayout1);
        bodyLayouts.add(bodyLayout2);
        bodyLayouts.add(bodyLayout3);
        bodyLayouts.add(bodyLayout4);
        bodyLayouts.add(bodyLayout5);

        bodyTexts = new ArrayList<>();
        bodyTexts.add(bodyText1);
        bodyTexts.add(bodyText2);
        bodyTexts.add(bodyText3);
        bodyTexts.add(bodyText4);
        bodyTexts.add(bodyText5);
    }

    private void updateReport() {

        int score;
        // With height 0 the float division gives Infinity, or NaN if weight is also 0; every
        // comparison then fails, so the report falls to band 3 with score 45. For example, 170 cm
        // and 65 kg give 1.7 m and a BMI of about 22.49, which lands in band 1 with score 95.
        float temp = convertToMeters(height);
        DebugLog.log("---  mira temp=" + temp);

        // kg、M
        float bmi = weight / (temp * temp);

        // 身体质量
        double bodyFloat = (1.2 * bmi) + 1.2420000000000002 - (sex * 10.8);
        DebugLog.log("---  mira =" + bmi);
        // With a maximum of 100, the scores 45, 55 and 95 set below fill that fraction of the
        // CompletedView.
        completedView.setMax(100);
        // Bands are below 18.5, below 23.9, below 28, and the rest. Bands 2 and 3 share the same
        // verdict text but differ in colour and score.
        if (bmi < 18.5) {
            checkReportText.setTextColor(Color.parseColor("#FF7400"));
            checkReportText.setText("各项指标偏低");
            score = 55;
            completedView.setProgress(1, score);
            // The score is formatted into a string resource, and Html.fromHtml renders any markup
            // that resource carries.
            fractionText.setText(Html.fromHtml(getString(R.string.tool_fraction_text, score)));
            showBmiResult(0, BmiFormatter.format(bmi));
        } else if (bmi < 23.9) {
            checkReportText.setTextColor(Color.parseColor("#03D21F"));
            checkReportText.setText("各项指标正常");
            score = 95;
            completedView.setProgress(1, score);
            fractionText.setText(Html.fromHtml(getString(R.string.tool_fraction_text, score)));
            showBmiResult(1, BmiFormatter.format(bmi));


        } else if (bmi < 28f) {
            checkReportText.setTextColor(Color.parseColor("#FF7400"));
            score = 55;
            completedView.setProgress(1, score);
            checkReportText.setText("各项指标偏高");
            fractionText.setText(Html.fromHtml(getString(R.string.tool_fraction_text, score)));

            showBmiResult(2, BmiFormatter.format(bmi));
        } else {
            checkReportText.setTextColor(Color.parseColor("#FF374C"));
            score = 45;
            completedView.setProgress(1, score);
            checkReportText.setText("各项指标偏高");
            fractionText.setText(Html.fromHtml(getString(R.string.tool_fraction_text, score)));
            showBmiResult(3, BmiFormatter.format(bmi));
        }


        // Continuing the 170 cm, 65 kg example with sex 1: 1.2 × 22.49 + 1.242 − 10.8 is about
        // 17.43, giving marker 0. With sex 0 it is about 28.23, giving marker 3.
        if (bodyFloat < 18.5) {
            showBodyResult(0, BmiFormatter.format(bodyFloat));
        } else if (bodyFloat <= 24) {
            showBodyResult(1, BmiFormatter.format(bodyFloat));
        } else if (bodyFloat < 28) {
            showBodyResult(2, BmiFormatter.format(bodyFloat));
        } else if (bodyFloat < 35) {
            showBodyResult(3, BmiFormatter.format(bodyFloat));
        } else {
            showBodyResult(4, BmiFormatter.format(bodyFloat));
        }
    }

    /**
     * Only the layout at pos stays VISIBLE, and the others become INVISIBLE so they keep their
     * space. Only the matching text is rewritten, so the other texts keep whatever they held. A
     * pos outside 0 to 3 hides every marker.
     */
    private void showBmiResult(int pos, String string) {

        bmiText.setText(string);
        for (int i = 0; i < bmiLayouts.size(); i++) {
            bmiLayouts.get(i).setVisibility(i == pos ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < bmiTexts.size(); i++) {
            if (i == pos) {
                bmiTexts.get(i).setText(string);
                break;
            }
        }
    }

    private void showBodyResult(int pos, String string){

        bodyText.setText(string);
        for (int i = 0; i < bodyLayouts.size(); i++) {
            bodyLayouts.get(i).setVisibility(i == pos ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < bodyTexts.size(); i++) {
            if (i == pos) {
                bodyTexts.get(i).setText(string);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The recalculate text also just finishes, returning to the screen that started this
        // activity.
        if (id == R.id.back_iv || id == R.id.setDataTv) {
            finish();
        }
    }

    /**
     * 将厘米转换米
     *
     * @return m
     */
    public float convertToMeters(int centimeters) {
        System.out.println();
        return centimeters / 100.0F;
    }
}
