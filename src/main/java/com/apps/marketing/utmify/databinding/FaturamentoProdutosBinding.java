/*
 * Binds the faturamento_produtos layout: a LinearLayout root holding a PieChart and three
 * TextViews. inflate builds the tree without attaching, optionally adds it to the parent, and
 * passes it to bind. bind looks up each child by id and either returns a binding holding all four
 * or throws, naming the first id not found.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FaturamentoProdutosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart pieChartMini;

  @NonNull
  public final TextView tvFaturamento;

  @NonNull
  public final TextView tvNome;

  @NonNull
  public final TextView tvPorcento;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives is non-null.
   */
  private FaturamentoProdutosBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart pieChartMini, @NonNull TextView tvFaturamento, @NonNull TextView tvNome,
      @NonNull TextView tvPorcento) {
    this.rootView = rootView;
    this.pieChartMini = pieChartMini;
    this.tvFaturamento = tvFaturamento;
    this.tvNome = tvNome;
    this.tvPorcento = tvPorcento;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaturamentoProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaturamentoProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faturamento_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaturamentoProdutosBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are absent the message names the first.
    // For example, if tvNome and tvPorcento are both missing, id still holds R.id.tvNome at the
    // break.
    missingId: {
      id = R.id.pieChartMini;
      // ViewBindings searches below the root, not the root itself. A match of the wrong type
      // throws ClassCastException at this assignment.
      PieChart pieChartMini = ViewBindings.findChildViewById(rootView, id);
      if (pieChartMini == null) {
        break missingId;
      }

      id = R.id.tvFaturamento;
      TextView tvFaturamento = ViewBindings.findChildViewById(rootView, id);
      if (tvFaturamento == null) {
        break missingId;
      }

      id = R.id.tvNome;
      TextView tvNome = ViewBindings.findChildViewById(rootView, id);
      if (tvNome == null) {
        break missingId;
      }

      id = R.id.tvPorcento;
      TextView tvPorcento = ViewBindings.findChildViewById(rootView, id);
      if (tvPorcento == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a LinearLayout
      // fails here rather than with a missing-view message.
      return new FaturamentoProdutosBinding((LinearLayout) rootView, pieChartMini, tvFaturamento,
          tvNome, tvPorcento);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
