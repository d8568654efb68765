/*
 * Shows a full-screen subscription offer built from two plan packages and a configuration held in
 * LocalData, and starts a RevenueCat purchase when a plan row is tapped. onCreateView sets
 * cancelability and inflates the binding, onViewCreated fills the price labels and wires the
 * clicks, and onDestroyView clears the binding. A successful purchase marks the user premium,
 * shows a toast and closes the dialog; a failed one shows an error toast unless the user
 * cancelled. A null product list, or one with fewer than two entries, closes the dialog during
 * onViewCreated.
 */
package com.valreno.changephotobackground.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.valreno.changephotobackground.R
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.databinding.FragmentPaywallBinding
import com.valreno.changephotobackground.util.listeners.setSafeClickListener
import com.valreno.changephotobackground.util.ui.BackgroundChangerActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseProductWith

class PaywallDialog: DialogFragment() {

    private var _binding: FragmentPaywallBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    companion object {
        fun newInstance(): PaywallDialog {
            return PaywallDialog()
        }
    }

    /**
     * If the fragment is already detached when the callback arrives, requireContext throws
     * IllegalStateException, which is swallowed so the late callback does not crash.
     */
    private fun handlePurchaseError(userCancelled: Boolean) {
        if (!userCancelled) {
            try {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.purchase_error),
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: IllegalStateException) {
                //No context, do nothing
            }
        }
    }

    /**
     * The premium flag is written before any requireContext call, so it is set even when the toast
     * and dismissal are skipped for lack of a context.
     */
    private fun handlePurchaseSuccess() {
        try {
            LocalData.getInstance(context).setIsPremium(true)
            Toast.makeText(
                requireContext(),
                requireContext().getString(R.string.purchase_success),
                Toast.LENGTH_LONG
            ).show()
            // Allowing state loss avoids an exception if the purchase finishes after the host has
            // saved its state.
            dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            //No context, do nothing
        }

    }


    /**
     * The first lambda is the error callback and the trailing lambda is the success callback.
     */
    private fun launchSubscription(product: Package) {
        Purchases.sharedInstance.purchaseProductWith(requireActivity(), product.product ,
            { _, userCancelled ->
                handlePurchaseError(userCancelled)
            }) { _, _ -> handlePurchaseSuccess() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run in onCreate, before the dialog window is created, for the full-screen style to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Decides whether back presses and outside taps may close the paywall; this read is
        // outside any try block.
        isCancelable = LocalData.getInstance(context).configuration!!.paywallCancelable
        _binding = FragmentPaywallBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val subscriptions = LocalData.getInstance(context).subscriptionProducts
            val configuration = LocalData.getInstance(context).configuration
            // A null list throws NullPointerException and a one-item list throws
            // IndexOutOfBoundsException at index 1; both are caught below and dismiss the dialog.
            val primaryPlan = subscriptions!![0]
            val secondaryPlan = subscriptions[1]
            if (primaryPlan != null) {
                binding.PrizeText.text =
                    when (configuration!!.paywallPlanOneType) {
                        2 -> getString(R.string.paywall_prize_month, primaryPlan.product.price)
                        3 -> getString(R.string.paywall_prize_week, primaryPlan.product.price)
                        else -> getString(R.string.paywall_prize_year, primaryPlan.product.price)
                    }
            }
            if (secondaryPlan != null) {
                binding.SecondaryPlanText.text =
                    when (configuration!!.paywallPlanTwoType) {
                        2 -> getString(R.string.paywall_button_plan2_month, secondaryPlan.product.price)
                        3 -> getString(R.string.paywall_button_plan2_week, secondaryPlan.product.price)
                        else -> getString(R.string.paywall_button_plan2_year, secondaryPlan.product.price)
                    }
            }
            if (configuration!!.paywallButtonCloseAvailable) {
                binding.CloseButton.visibility = View.VISIBLE
            } else {
                binding.CloseButton.visibility = View.GONE
            }
            // The listener is attached even when the button is hidden.
            binding.CloseButton.setSafeClickListener { dismissAllowingStateLoss() }
            // These lambdas run later on taps, beyond the reach of this try block.
            binding.LayoutPrimaryPlan.setSafeClickListener { launchSubscription(primaryPlan!!) }
            binding.LayoutSecondaryPlan.setSafeClickListener { launchSubscription(secondaryPlan!!) }

            binding.TermsText.setSafeClickListener {
                // A host of another activity type raises ClassCastException, which is only logged,
                // so the link does nothing.
                try {
                    (activity as BackgroundChangerActivity?)!!.launchWebActivity(
                        getString(R.string.terms_url),
                        binding.TermsText.text.toString())
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
            binding.PrivacyText.setSafeClickListener {
                try {
                    (activity as BackgroundChangerActivity?)!!.launchWebActivity(
                        getString(R.string.privacy_policy_url),
                        binding.PrivacyText.text.toString())
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
            }
        } catch (e: NullPointerException) {
            dismissAllowingStateLoss()
        } catch (e: IndexOutOfBoundsException) {
            dismissAllowingStateLoss()
        }
    }
}
