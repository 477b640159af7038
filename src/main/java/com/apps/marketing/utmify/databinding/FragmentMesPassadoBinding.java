/*
 * Gives typed, final references to the forty-one child views of the fragment_mes_passado layout
 * that are looked up by id, plus its ConstraintLayout root. Control flows from inflate to bind to
 * the private constructor. inflate builds the tree from the layout resource, optionally adds it to
 * a parent, and hands the root to bind. bind finds every required child by id and passes them all
 * to the constructor in one call. A binding either holds every view or is never created, since
 * bind throws on the first id it cannot find.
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

public final class FragmentMesPassadoBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts its argument to ConstraintLayout, so a
   * tree with any other root type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The EditText fields here and below are plain references; this class neither reads nor sets
   * their contents.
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

  @NonNull
  public final RecyclerView faturamentoProducts;

  @NonNull
  public final TextView fonte;

  /**
   * graphFonte, graphPais, graphPosition, graphSrc and pieChart are five distinct PieChart views,
   * each matched to its own id. The binding sets no data or styling on any of them.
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
   * The four info ImageViews are bound like the rest; this class attaches no listeners to them.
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
   * Parameters arrive in the same order as the field declarations and as the arguments bind
   * passes. Fourteen are EditText and fourteen TextView, so swapping two of the same type still
   * compiles but silently binds a field to the wrong view. Any edit must keep this list, the
   * assignments below and the call in bind aligned.
   */
  private FragmentMesPassadoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText anuncios,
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
      @NonNull TextView textRoi, @NonNull EditText total,
      @NonNull RecyclerView vendasProducts) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant. With a null parent the inflater has no container to build layout params for,
   * and the root is not placed in any container.
   */
  @NonNull
  public static FragmentMesPassadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMesPassadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params of the parent's type. Keeping
    // attachToRoot false makes inflate return the layout's own root instead of parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_mes_passado, parent, false);
    // Attachment happens only after inflation succeeds. A true flag with a null parent ends in
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMesPassadoBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so on an early exit it still names the view that was
    // missing.
    int id;
    // Lookups follow alphabetical field-name order, matching the field declarations, and the first
    // null breaks out of the block and skips the rest. Example: if graphPais is absent, the ten
    // lookups before it succeed and id becomes R.id.graphPais. The remaining thirty lookups are
    // never tried, and the thrown message names that resource.
    missingId: {
      // findChildViewById searches the views beneath rootView, so rootView itself is never matched
      // by any of these ids.
      id = R.id.anuncios;
      EditText anuncios = ViewBindings.findChildViewById(rootView, id);
      if (anuncios == null) {
        break missingId;
      }

      id = R.id.arpu;
      EditText arpu = ViewBindings.findChildViewById(rootView, id);
      if (arpu == null) {
        break missingId;
      }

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

      // Last lookup. Once vendasProducts is found, all forty-one views are non-null and the block
      // falls through to construction.
      id = R.id.vendasProducts;
      RecyclerView vendasProducts = ViewBindings.findChildViewById(rootView, id);
      if (vendasProducts == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
      // follow the constructor's parameter order exactly.
      return new FragmentMesPassadoBinding((ConstraintLayout) rootView, anuncios, arpu, centerLayout,
          chargeBack, chargeBackVendas, devolvidas, faturamento, faturamentoProducts, fonte,
          graphFonte, graphPais, graphPosition, graphSrc, imposto, infoLucro, infoMargem, infoRoas,
          infoRoi, labelBase, labelFatia, liquido, lucro, margem, pais, pendente, pieChart, position,
          produtos, reembolsadas, reembolso, roas, rodaFrame, roi, src, taxas, textLucro, textMargem,
          textRoas, textRoi, total, vendasProducts);
    }
    // Reached only after a break. The numeric id is converted to its package-qualified resource
    // name so the message identifies the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
