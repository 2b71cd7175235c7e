/*
 * Binds the view fields of a FillContractFragment to the views of its inflated layout, and later
 * clears them. bind looks up each view id in the source through the ButterKnife finder, casts the
 * view to the type of the matching field and stores it on the target. unbind sets the same
 * twenty-five fields back to null. The fragment calls bind once its layout is inflated and unbind
 * when its view is destroyed, so these fields hold views only between those two calls.
 */
package com.jalbetia.finance.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalbetia.finance.R;

/**
 * The type bound lets this binder work with FillContractFragment or any subclass of it. Because
 * both classes share a package, it can write the fragment's package-private fields directly.
 */
public class FillContractFragment$$ViewBinder<T extends FillContractFragment> implements ButterKnife.ViewBinder<T>
{

	/**
	 * Each field takes two calls. findRequiredView fails on a missing id and puts the quoted field
	 * name in its message. castView then converts the view to the field's type and reports the
	 * same name on a mismatch. The lookups run in sequence, so a layout missing any of these ids
	 * stops bind partway: fields assigned earlier stay set and later ones stay null.
	 */
	@Override
	public void bind( ButterKnife.Finder finder , final T target , Object source )
	{
		// One local is reused for every lookup and holds only the view most recently found.
		View view ;
		view = ( View ) finder.findRequiredView( source , R.id.fivNaturalName , "field 'fivNaturalName'" );
		target.fivNaturalName = finder.castView( view , R.id.fivNaturalName , "field 'fivNaturalName'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivCertificate , "field 'fivCertificate'" );
		target.fivCertificate = finder.castView( view , R.id.fivCertificate , "field 'fivCertificate'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivCertiNumber , "field 'fivCertiNumber'" );
		target.fivCertiNumber = finder.castView( view , R.id.fivCertiNumber , "field 'fivCertiNumber'" );
		// llNatural is a plain container rather than a form item; castView takes its result type
		// from the field being assigned, here LinearLayout.
		view = ( View ) finder.findRequiredView( source , R.id.llNatural , "field 'llNatural'" );
		target.llNatural = finder.castView( view , R.id.llNatural , "field 'llNatural'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivOrgnizationName , "field 'fivOrgnizationName'" );
		target.fivOrgnizationName = finder.castView( view , R.id.fivOrgnizationName , "field 'fivOrgnizationName'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivLegalLocation , "field 'fivLegalLocation'" );
		target.fivLegalLocation = finder.castView( view , R.id.fivLegalLocation , "field 'fivLegalLocation'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivLicenseCode , "field 'fivLicenseCode'" );
		target.fivLicenseCode = finder.castView( view , R.id.fivLicenseCode , "field 'fivLicenseCode'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivLegalName , "field 'fivLegalName'" );
		target.fivLegalName = finder.castView( view , R.id.fivLegalName , "field 'fivLegalName'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivContactAddress , "field 'fivContactAddress'" );
		target.fivContactAddress = finder.castView( view , R.id.fivContactAddress , "field 'fivContactAddress'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivPostCode , "field 'fivPostCode'" );
		target.fivPostCode = finder.castView( view , R.id.fivPostCode , "field 'fivPostCode'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivPhoneNumber , "field 'fivPhoneNumber'" );
		target.fivPhoneNumber = finder.castView( view , R.id.fivPhoneNumber , "field 'fivPhoneNumber'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivLegalPerson , "field 'fivLegalPerson'" );
		target.fivLegalPerson = finder.castView( view , R.id.fivLegalPerson , "field 'fivLegalPerson'" );
		view = ( View ) finder.findRequiredView( source , R.id.llLegalOrg , "field 'llLegalOrg'" );
		target.llLegalOrg = finder.castView( view , R.id.llLegalOrg , "field 'llLegalOrg'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivAccountName , "field 'fivAccountName'" );
		target.fivAccountName = finder.castView( view , R.id.fivAccountName , "field 'fivAccountName'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivAccountNumber , "field 'fivAccountNumber'" );
		target.fivAccountNumber = finder.castView( view , R.id.fivAccountNumber , "field 'fivAccountNumber'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivBankName , "field 'fivBankName'" );
		target.fivBankName = finder.castView( view , R.id.fivBankName , "field 'fivBankName'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivReceiverName , "field 'fivReceiverName'" );
		target.fivReceiverName = finder.castView( view , R.id.fivReceiverName , "field 'fivReceiverName'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivReceiverNumber , "field 'fivReceiverNumber'" );
		target.fivReceiverNumber = finder.castView( view , R.id.fivReceiverNumber , "field 'fivReceiverNumber'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivReceiverLocation , "field 'fivReceiverLocation'" );
		target.fivReceiverLocation = finder.castView( view , R.id.fivReceiverLocation , "field 'fivReceiverLocation'" );
		view = ( View ) finder.findRequiredView( source , R.id.fivDetailAddress , "field 'fivDetailAddress'" );
		target.fivDetailAddress = finder.castView( view , R.id.fivDetailAddress , "field 'fivDetailAddress'" );
		// ivCheck and tvSyscTip are an ImageView and a TextView; the four containers that follow
		// are LinearLayouts, all resolved the same way.
		view = ( View ) finder.findRequiredView( source , R.id.ivCheck , "field 'ivCheck'" );
		target.ivCheck = finder.castView( view , R.id.ivCheck , "field 'ivCheck'" );
		view = ( View ) finder.findRequiredView( source , R.id.tvSyscTip , "field 'tvSyscTip'" );
		target.tvSyscTip = finder.castView( view , R.id.tvSyscTip , "field 'tvSyscTip'" );
		view = ( View ) finder.findRequiredView( source , R.id.llLegalSysnContainer , "field 'llLegalSysnContainer'" );
		target.llLegalSysnContainer = finder.castView( view , R.id.llLegalSysnContainer , "field 'llLegalSysnContainer'" );
		view = ( View ) finder.findRequiredView( source , R.id.llAccountContainer , "field 'llAccountContainer'" );
		target.llAccountContainer = finder.castView( view , R.id.llAccountContainer , "field 'llAccountContainer'" );
		view = ( View ) finder.findRequiredView( source , R.id.llReceiverContainer , "field 'llReceiverContainer'" );
		target.llReceiverContainer = finder.castView( view , R.id.llReceiverContainer , "field 'llReceiverContainer'" );
	}

	/**
	 * Clears every field that bind set, in the same order, so the fragment keeps no view
	 * references once its hierarchy is gone. Code that reads these fields after this call and
	 * before the next bind sees null.
	 */
	@Override
	public void unbind( T target )
	{
		target.fivNaturalName = null;
		target.fivCertificate = null;
		target.fivCertiNumber = null;
		target.llNatural = null;
		target.fivOrgnizationName = null;
		target.fivLegalLocation = null;
		target.fivLicenseCode = null;
		target.fivLegalName = null;
		target.fivContactAddress = null;
		target.fivPostCode = null;
		target.fivPhoneNumber = null;
		target.fivLegalPerson = null;
		target.llLegalOrg = null;
		target.fivAccountName = null;
		target.fivAccountNumber = null;
		target.fivBankName = null;
		target.fivReceiverName = null;
		target.fivReceiverNumber = null;
		target.fivReceiverLocation = null;
		target.fivDetailAddress = null;
		target.ivCheck = null;
		target.tvSyscTip = null;
		target.llLegalSysnContainer = null;
		target.llAccountContainer = null;
		target.llReceiverContainer = null;
	}
}
