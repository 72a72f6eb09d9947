/*
 * Binding for one city's weather page. The constructor looks up the top-level views with
 * FragmentWeatherBinding.required. It then finds each included section's root and wraps it in a
 * small nested holder, whose constructor looks up that section's own views. Because section views
 * are searched only inside their section root, each holder's fields come from its own section.
 * inflate() is the one entry point that builds it.
 */
package com.briteren.databinding;

import static com.briteren.databinding.FragmentWeatherBinding.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briteren.R;

/**
 * Typed references to the views of R.layout.fragment_weather_child and of its sections.
 */
public final class FragmentWeatherChildBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  /**
   * The page-level date; CalendarSection holds a separate field of the same name bound to a
   * different id.
   */
  public final TextView tvDate;
  public final TextView tvTemperature;
  public final TextView tvUnit;
  public final TextView tvText;
  public final ImageView ivIcon;
  public final TextView tvMinMax;
  public final TextView tvWarning;
  /**
   * Three FrameLayout containers at fixed places in the page; the binding only holds them and adds
   * nothing to them.
   */
  public final FrameLayout flAdv1;
  public final FrameLayout flAdv2;
  public final FrameLayout flAdv3;
  /**
   * Section holders, each built from the root of an included layout found by its id. Callers reach
   * a section's views through them, as in layoutGuide.uvBrief.
   */
  public final Forecast24h layoutForecast24h;
  public final Forecast7d layoutForecast7d;
  public final Forecast2d layoutForecast2d;
  public final Guide layoutGuide;
  public final CalendarSection layoutCalendar;
  public final Article layoutArticle;

  /**
   * Construction stops at the first missing view, whether it is a top-level view or one inside a
   * section.
   */
  private FragmentWeatherChildBinding(@NonNull View root) {
    rootView = root;
    tvDate = required(root, R.id.tvDate);
    tvTemperature = required(root, R.id.tvTemperature);
    tvUnit = required(root, R.id.tvUnit);
    tvText = required(root, R.id.tvText);
    ivIcon = required(root, R.id.ivIcon);
    tvMinMax = required(root, R.id.tvMinMax);
    tvWarning = required(root, R.id.tvWarning);
    flAdv1 = required(root, R.id.flAdv1);
    flAdv2 = required(root, R.id.flAdv2);
    flAdv3 = required(root, R.id.flAdv3);
    // The section root is required first, then the holder's constructor requires each view inside
    // it, so either a missing section or a missing inner view throws.
    layoutForecast24h = new Forecast24h(required(root, R.id.layoutForecast24h));
    layoutForecast7d = new Forecast7d(required(root, R.id.layoutForecast7d));
    layoutForecast2d = new Forecast2d(required(root, R.id.layoutForecast2d));
    layoutGuide = new Guide(required(root, R.id.layoutGuide));
    layoutCalendar = new CalendarSection(required(root, R.id.layoutCalendar));
    layoutArticle = new Article(required(root, R.id.layoutArticle));
  }

  /**
   * Keeps both the section root and the hourly list inside it.
   */
  public static final class Forecast24h {
    public final View layout24hour;
    public final RecyclerView rvForecastHour;

    Forecast24h(View section) {
      layout24hour = section;
      // Searched from the section root, not the page root.
      rvForecastHour = required(section, R.id.rvForecastHour);
    }
  }

  /**
   * Keeps the section root and the seven-day list inside it.
   */
  public static final class Forecast7d {
    public final View layout7day;
    public final RecyclerView rvForecast7;

    Forecast7d(View section) {
      layout7day = section;
      rvForecast7 = required(section, R.id.rvForecast7);
    }
  }

  /**
   * Holds no reference to its section root, only the today and tomorrow views inside it.
   */
  public static final class Forecast2d {
    public final TextView tvTodayStatus;
    public final TextView tvTodayMaxAndMin;
    public final ImageView ivTodayStatus;
    public final TextView tvTomorrowStatus;
    public final TextView tvTomorrowMaxAndMin;
    public final ImageView ivTomorrowStatus;

    /**
     * All six lookups start at this section's root, so the same ids elsewhere in the page are not
     * picked up.
     */
    Forecast2d(View section) {
      tvTodayStatus = required(section, R.id.tvTodayStatus);
      tvTodayMaxAndMin = required(section, R.id.tvTodayMaxAndMin);
      ivTodayStatus = required(section, R.id.ivTodayStatus);
      tvTomorrowStatus = required(section, R.id.tvTomorrowStatus);
      tvTomorrowMaxAndMin = required(section, R.id.tvTomorrowMaxAndMin);
      ivTomorrowStatus = required(section, R.id.ivTomorrowStatus);
    }
  }

  /**
   * The guide section's root plus eight brief text views inside it.
   */
  public static final class Guide {
    public final View layoutGuide;
    public final TextView windBrief;
    public final TextView humidityBrief;
    public final TextView waterVolumeBrief;
    public final TextView bodyTemBrief;
    public final TextView dressingBrief;
    public final TextView exerciseBrief;
    public final TextView uvBrief;
    public final TextView carWashBrief;

    /**
     * Each of the eight views must be present, or construction throws with its resource name.
     */
    Guide(View section) {
      layoutGuide = section;
      windBrief = required(section, R.id.windBrief);
      humidityBrief = required(section, R.id.humidityBrief);
      waterVolumeBrief = required(section, R.id.waterVolumeBrief);
      bodyTemBrief = required(section, R.id.bodyTemBrief);
      dressingBrief = required(section, R.id.dressingBrief);
      exerciseBrief = required(section, R.id.exerciseBrief);
      uvBrief = required(section, R.id.uvBrief);
      carWashBrief = required(section, R.id.carWashBrief);
    }
  }

  /**
   * The calendar section's root plus eight text views inside it.
   */
  public static final class CalendarSection {
    public final View layoutCalendar;
    public final TextView tvLunarCalendar;
    public final TextView tvLunarYear;
    public final TextView tvDate;
    public final TextView tvWeek;
    public final TextView tvFitting;
    public final TextView tvTaboo;
    public final TextView tvSolarTerm;
    public final TextView tvPzTaboo;

    CalendarSection(View section) {
      layoutCalendar = section;
      tvLunarCalendar = required(section, R.id.tvLunarCalendar);
      tvLunarYear = required(section, R.id.tvLunarYear);
      tvDate = required(section, R.id.tvCalendarDate);
      // The field is named tvDate but bound to R.id.tvCalendarDate, which keeps it apart from the
      // page-level tvDate.
      tvWeek = required(section, R.id.tvWeek);
      tvFitting = required(section, R.id.tvFitting);
      tvTaboo = required(section, R.id.tvTaboo);
      tvSolarTerm = required(section, R.id.tvSolarTerm);
      tvPzTaboo = required(section, R.id.tvPzTaboo);
    }
  }

  /**
   * Like Forecast2d, keeps only the views inside the section, not the section root.
   */
  public static final class Article {
    public final TextView tvTitle;
    public final TextView tvContent;

    Article(View section) {
      tvTitle = required(section, R.id.tvTitle);
      tvContent = required(section, R.id.tvContent);
    }
  }

  /**
   * Returns the page root passed at construction, not any section root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in FragmentWeatherBinding, the layout is inflated unattached and added by hand when
    // asked, so getRoot returns the page's own root. With attachToParent true, the parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_weather_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Builds directly from the inflated root through the private constructor.
    return new FragmentWeatherChildBinding(root);
  }
}
