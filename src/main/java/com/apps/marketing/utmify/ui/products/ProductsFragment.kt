package com.apps.marketing.utmify.ui.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apps.marketing.utmify.adapter.ProductsAdapter
import com.apps.marketing.utmify.databinding.FragmentProductsBinding
import com.apps.marketing.utmify.model.BaseFragment
import com.apps.marketing.utmify.model.Produto
import com.apps.marketing.utmify.model.ProductsViewModel
import com.apps.marketing.utmify.ui.util.ProductsStorage

/**
 * The products editor: add with addProduct, edit a row's name and price, swipe a row away. The
 * list is saved when the screen is left.
 */
class ProductsFragment : BaseFragment() {

    private var _binding: FragmentProductsBinding? = null
    private val binding get() = _binding!!
    private val viewModel: ProductsViewModel by viewModels()
    private lateinit var adapter: ProductsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ProductsAdapter(viewModel.products.value.orEmpty().toMutableList())
        binding.productsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.productsRecycler.adapter = adapter

        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                adapter.removeAt(viewHolder.adapterPosition)
            }
        }).attachToRecyclerView(binding.productsRecycler)

        binding.addProduct.setOnClickListener { adapter.addProduto(Produto("", "")) }
        binding.back.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onPause() {
        super.onPause()
        viewModel.products.value = adapter.produtos.toList()
        ProductsStorage.saveProducts(requireContext(), adapter.produtos)
    }
}
