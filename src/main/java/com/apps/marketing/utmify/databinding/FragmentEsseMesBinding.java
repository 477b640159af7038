/*
 * Binds the fragment_esse_mes screen: a ConstraintLayout root with 41 required children. These are
 * fourteen EditTexts, fourteen TextViews, five PieCharts, four ImageViews, two RecyclerViews, a
 * LinearLayout and a FrameLayout. inflate builds the view tree detached, optionally adds it to a
 * parent, and hands it to bind. bind looks each child up by id in alphabetical field order and
 * stops at the first miss, throwing a NullPointerException that names that id. Only when all are
 * found does it call the private constructor, so every public field of a returned binding is
 * non-null and fixed.
 */
package com.apps.marketing.utmify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apps.marketing.utmify.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Holds references only and sets no text, adapter, listener or chart data on any of these views.
 */
public final class FragmentEsseMesBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; it is private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from a lookup in bind.
   * So no field changes after binding, and each points at a view found under this root.
   */
  @NonNull
  public final EditText anuncios;

  @NonNull
  public final EditText arpu;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final EditText chargeBack;

  @NonNull
  public final EditText chargeBackVendas;

  @NonNull
  public final EditText devolvidas;

  @NonNull
  public final EditText faturamento;

  /**
   * No adapter or layout manager is set on it by this class.
   */
  @NonNull
  public final RecyclerView faturamentoProducts;

  @NonNull
  public final TextView fonte;

  /**
   * PieChart comes from the MPAndroidChart library; this class only finds the chart and does no
   * chart setup.
   */
  @NonNull
  public final PieChart graphFonte;

  @NonNull
  public final PieChart graphPais;

  @NonNull
  public final PieChart graphPosition;

  @NonNull
  public final PieChart graphSrc;

  @NonNull
  public final EditText imposto;

  /**
   * Four ImageViews are bound here, and no click listeners are attached to them by this class.
   */
  @NonNull
  public final ImageView infoLucro;

  @NonNull
  public final ImageView infoMargem;

  @NonNull
  public final ImageView infoRoas;

  @NonNull
  public final ImageView infoRoi;

  @NonNull
  public final TextView labelBase;

  @NonNull
  public final TextView labelFatia;

  @NonNull
  public final EditText liquido;

  @NonNull
  public final TextView lucro;

  @NonNull
  public final TextView margem;

  @NonNull
  public final TextView pais;

  @NonNull
  public final EditText pendente;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView position;

  @NonNull
  public final EditText produtos;

  @NonNull
  public final EditText reembolsadas;

  @NonNull
  public final EditText reembolso;

  @NonNull
  public final TextView roas;

  @NonNull
  public final FrameLayout rodaFrame;

  @NonNull
  public final TextView roi;

  @NonNull
  public final TextView src;

  @NonNull
  public final EditText taxas;

  @NonNull
  public final TextView textLucro;

  @NonNull
  public final TextView textMargem;

  @NonNull
  public final TextView textRoas;

  @NonNull
  public final TextView textRoi;

  @NonNull
  public final EditText total;

  @NonNull
  public final RecyclerView vendasProducts;

  /**
   * Parameters follow the same alphabetical order as the lookups in bind, and that order must
   * match the argument list there. Fourteen parameters are EditText and fourteen TextView, so
   * swapping two of one type still compiles but wires fields to the wrong views.
   */
  private FragmentEsseMesBinding(@NonNull ConstraintLayout rootView, @NonNull EditText anuncios,
      @NonNull EditText arpu, @NonNull LinearLayout centerLayout, @NonNull EditText chargeBack,
      @NonNull EditText chargeBackVendas, @NonNull EditText devolvidas,
      @NonNull EditText faturamento, @NonNull RecyclerView faturamentoProducts,
      @NonNull TextView fonte, @NonNull PieChart graphFonte, @NonNull PieChart graphPais,
      @NonNull PieChart graphPosition, @NonNull PieChart graphSrc, @NonNull EditText imposto,
      @NonNull ImageView infoLucro, @NonNull ImageView infoMargem, @NonNull ImageView infoRoas,
      @NonNull ImageView infoRoi, @NonNull TextView labelBase, @NonNull TextView labelFatia,
      @NonNull EditText liquido, @NonNull TextView lucro, @NonNull TextView margem,
      @NonNull TextView pais, @NonNull EditText pendente, @NonNull PieChart pieChart,
      @NonNull TextView position, @NonNull EditText produtos, @NonNull EditText reembolsadas,
      @NonNull EditText reembolso, @NonNull TextView roas, @NonNull FrameLayout rodaFrame,
      @NonNull TextView roi, @NonNull TextView src, @NonNull EditText taxas,
      @NonNull TextView textLucro, @NonNull TextView textMargem, @NonNull TextView textRoas,
      @NonNull TextView textRoi, @NonNull EditText total, @NonNull RecyclerView vendasProducts) {
    // rootView is stored as given; every child field that follows is a descendant of it.
    this.rootView = rootView;
    this.anuncios = anuncios;
    this.arpu = arpu;
    this.centerLayout = centerLayout;
    this.chargeBack = chargeBack;
    this.chargeBackVendas = chargeBackVendas;
    this.devolvidas = devolvidas;
    this.faturamento = faturamento;
    this.faturamentoProducts = faturamentoProducts;
    this.fonte = fonte;
    this.graphFonte = graphFonte;
    this.graphPais = graphPais;
    this.graphPosition = graphPosition;
    this.graphSrc = graphSrc;
    this.imposto = imposto;
    this.infoLucro = infoLucro;
    this.infoMargem = infoMargem;
    this.infoRoas = infoRoas;
    this.infoRoi = infoRoi;
    this.labelBase = labelBase;
    this.labelFatia = labelFatia;
    this.liquido = liquido;
    this.lucro = lucro;
    this.margem = margem;
    this.pais = pais;
    this.pendente = pendente;
    this.pieChart = pieChart;
    this.position = position;
    this.produtos = produtos;
    this.reembolsadas = reembolsadas;
    this.reembolso = reembolso;
    this.roas = roas;
    this.rodaFrame = rodaFrame;
    this.roi = roi;
    this.src = src;
    this.taxas = taxas;
    this.textLucro = textLucro;
    this.textMargem = textMargem;
    this.textRoas = textRoas;
    this.textRoi = textRoi;
    this.total = total;
    this.vendasProducts = vendasProducts;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. Without a parent, the
   * root's layout attributes produce no LayoutParams until it is added somewhere.
   */
  @NonNull
  public static FragmentEsseMesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEsseMesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_esse_mes, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is searched for all 41 ids and then cast to
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentEsseMesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The label and the local String missingId share a name; Java keeps labels in their own
    // namespace, so the two do not clash.
    missingId: {
      // id is reassigned before each lookup, and lookups run in field order. So when several views
      // are absent, the report names the first in that order: with arpu and total both missing, it
      // names arpu.
      id = R.id.anuncios;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. If a view with this id has another type, the generic result throws
      // ClassCastException at this assignment instead.
      EditText anuncios = ViewBindings.findChildViewById(rootView, id);
      if (anuncios == null) {
        // A null result leaves the block at once, and none of the remaining 40 lookups run.
        break missingId;
      }

      id = R.id.arpu;
      EditText arpu = ViewBindings.findChildViewById(rootView, id);
      if (arpu == null) {
        break missingId;
      }

      // Containers are required like any other child; if centerLayout is absent, the bind fails
      // even when every other id is found.
      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.chargeBack;
      EditText chargeBack = ViewBindings.findChildViewById(rootView, id);
      if (chargeBack == null) {
        break missingId;
      }

      id = R.id.chargeBackVendas;
      EditText chargeBackVendas = ViewBindings.findChildViewById(rootView, id);
      if (chargeBackVendas == null) {
        break missingId;
      }

      id = R.id.devolvidas;
      EditText devolvidas = ViewBindings.findChildViewById(rootView, id);
      if (devolvidas == null) {
        break missingId;
      }

      id = R.id.faturamento;
      EditText faturamento = ViewBindings.findChildViewById(rootView, id);
      if (faturamento == null) {
        break missingId;
      }

      id = R.id.faturamentoProducts;
      // Both RecyclerViews are required, so a layout that omits either one cannot be bound.
      RecyclerView faturamentoProducts = ViewBindings.findChildViewById(rootView, id);
      if (faturamentoProducts == null) {
        break missingId;
      }

      id = R.id.fonte;
      TextView fonte = ViewBindings.findChildViewById(rootView, id);
      if (fonte == null) {
        break missingId;
      }

      id = R.id.graphFonte;
      PieChart graphFonte = ViewBindings.findChildViewById(rootView, id);
      if (graphFonte == null) {
        break missingId;
      }

      id = R.id.graphPais;
      PieChart graphPais = ViewBindings.findChildViewById(rootView, id);
      if (graphPais == null) {
        break missingId;
      }

      id = R.id.graphPosition;
      PieChart graphPosition = ViewBindings.findChildViewById(rootView, id);
      if (graphPosition == null) {
        break missingId;
      }

      id = R.id.graphSrc;
      PieChart graphSrc = ViewBindings.findChildViewById(rootView, id);
      if (graphSrc == null) {
        break missingId;
      }

      id = R.id.imposto;
      EditText imposto = ViewBindings.findChildViewById(rootView, id);
      if (imposto == null) {
        break missingId;
      }

      id = R.id.infoLucro;
      ImageView infoLucro = ViewBindings.findChildViewById(rootView, id);
      if (infoLucro == null) {
        break missingId;
      }

      id = R.id.infoMargem;
      ImageView infoMargem = ViewBindings.findChildViewById(rootView, id);
      if (infoMargem == null) {
        break missingId;
      }

      id = R.id.infoRoas;
      ImageView infoRoas = ViewBindings.findChildViewById(rootView, id);
      if (infoRoas == null) {
        break missingId;
      }

      id = R.id.infoRoi;
      ImageView infoRoi = ViewBindings.findChildViewById(rootView, id);
      if (infoRoi == null) {
        break missingId;
      }

      id = R.id.labelBase;
      TextView labelBase = ViewBindings.findChildViewById(rootView, id);
      if (labelBase == null) {
        break missingId;
      }

      id = R.id.labelFatia;
      TextView labelFatia = ViewBindings.findChildViewById(rootView, id);
      if (labelFatia == null) {
        break missingId;
      }

      id = R.id.liquido;
      EditText liquido = ViewBindings.findChildViewById(rootView, id);
      if (liquido == null) {
        break missingId;
      }

      id = R.id.lucro;
      TextView lucro = ViewBindings.findChildViewById(rootView, id);
      if (lucro == null) {
        break missingId;
      }

      id = R.id.margem;
      TextView margem = ViewBindings.findChildViewById(rootView, id);
      if (margem == null) {
        break missingId;
      }

      id = R.id.pais;
      TextView pais = ViewBindings.findChildViewById(rootView, id);
      if (pais == null) {
        break missingId;
      }

      id = R.id.pendente;
      EditText pendente = ViewBindings.findChildViewById(rootView, id);
      if (pendente == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.produtos;
      EditText produtos = ViewBindings.findChildViewById(rootView, id);
      if (produtos == null) {
        break missingId;
      }

      id = R.id.reembolsadas;
      EditText reembolsadas = ViewBindings.findChildViewById(rootView, id);
      if (reembolsadas == null) {
        break missingId;
      }

      id = R.id.reembolso;
      EditText reembolso = ViewBindings.findChildViewById(rootView, id);
      if (reembolso == null) {
        break missingId;
      }

      id = R.id.roas;
      TextView roas = ViewBindings.findChildViewById(rootView, id);
      if (roas == null) {
        break missingId;
      }

      id = R.id.rodaFrame;
      FrameLayout rodaFrame = ViewBindings.findChildViewById(rootView, id);
      if (rodaFrame == null) {
        break missingId;
      }

      id = R.id.roi;
      TextView roi = ViewBindings.findChildViewById(rootView, id);
      if (roi == null) {
        break missingId;
      }

      id = R.id.src;
      TextView src = ViewBindings.findChildViewById(rootView, id);
      if (src == null) {
        break missingId;
      }

      id = R.id.taxas;
      EditText taxas = ViewBindings.findChildViewById(rootView, id);
      if (taxas == null) {
        break missingId;
      }

      id = R.id.textLucro;
      TextView textLucro = ViewBindings.findChildViewById(rootView, id);
      if (textLucro == null) {
        break missingId;
      }

      id = R.id.textMargem;
      TextView textMargem = ViewBindings.findChildViewById(rootView, id);
      if (textMargem == null) {
        break missingId;
      }

      id = R.id.textRoas;
      TextView textRoas = ViewBindings.findChildViewById(rootView, id);
      if (textRoas == null) {
        break missingId;
      }

      id = R.id.textRoi;
      TextView textRoi = ViewBindings.findChildViewById(rootView, id);
      if (textRoi == null) {
        break missingId;
      }

      id = R.id.total;
      EditText total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // Last lookup; reaching the next statement means all 41 children were found.
      id = R.id.vendasProducts;
      RecyclerView vendasProducts = ViewBindings.findChildViewById(rootView, id);
      if (vendasProducts == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup has passed. So a root that is not a
      // ConstraintLayout fails with ClassCastException rather than a missing-view message.
      return new FragmentEsseMesBinding((ConstraintLayout) rootView, anuncios, arpu, centerLayout,
          chargeBack, chargeBackVendas, devolvidas, faturamento, faturamentoProducts, fonte,
          graphFonte, graphPais, graphPosition, graphSrc, imposto, infoLucro, infoMargem, infoRoas,
          infoRoi, labelBase, labelFatia, liquido, lucro, margem, pais, pendente, pieChart, position,
          produtos, reembolsadas, reembolso, roas, rodaFrame, roi, src, taxas, textLucro, textMargem,
          textRoas, textRoi, total, vendasProducts);
    }
    // Reached only by a break; getResourceName renders the id still held in id as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name; for example, a missing arpu view is reported by
    // its arpu id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
