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

/**
 * Binds vendas_produtos: a LinearLayout root with a mini pie chart and three text views, all
 * required.
 */
public final class VendasProdutosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart pieChartMini;

  @NonNull
  public final TextView tvQuantidade;

  @NonNull
  public final TextView tvNome;

  @NonNull
  public final TextView tvPorcento;

  private VendasProdutosBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart pieChartMini, @NonNull TextView tvQuantidade, @NonNull TextView tvNome,
      @NonNull TextView tvPorcento) {
    this.rootView = rootView;
    this.pieChartMini = pieChartMini;
    this.tvQuantidade = tvQuantidade;
    this.tvNome = tvNome;
    this.tvPorcento = tvPorcento;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendasProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendasProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vendas_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendasProdutosBinding bind(@NonNull View rootView) {
    int id;
      missingId: {
      id = R.id.pieChartMini;
      PieChart pieChartMini = ViewBindings.findChildViewById(rootView, id);
      if (pieChartMini == null) {
        break missingId;
      }

      id = R.id.tvQuantidade;
      TextView tvQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantidade == null) {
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

      return new VendasProdutosBinding((LinearLayout) rootView, pieChartMini, tvQuantidade,
          tvNome, tvPorcento);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
