package com.syrerio.netview.seededitor.client;

import com.syrerio.pfdk.uil.propsheet.UilPropertiesPanel;
import com.syrerio.pfdk.uil.propsheet.UilPropertySheet;
import com.syrerio.pfdk.uil.propsheet.UilTreePropertiesPanel;

import java.awt.BorderLayout;
import java.util.Vector;

import org.apache.log4j.Category;

class SeedTreePanel extends UilTreePropertiesPanel implements SeedResourceBundle.Keys {
	private static SeedClient seedClient;
	private static SeedEditor s_editor;
	private static SeedPage page;
	private static OtherSeedPane otherSeedPane;
	public int generalOptionIndex;  // used to identify the currently selected option
	public int specificOptionIndex; // used to identify the currently selected option
	public ResultsPropertySheetHashtable resultsPropertySheetHashtable = new ResultsPropertySheetHashtable();
	public static Vector resultsPropertySheetHashIndexVector;

	static Class seedTreePanelClass;

	/**
	 * The Class is looked up once and cached in seedTreePanelClass. The category is named after
	 * the fully qualified class name.
	 */
	static final Category LOG = Category.getInstance(
			(seedTreePanelClass == null ? (seedTreePanelClass = classForName("com.syrerio.netview.seededitor.client.SeedTreePanel")) : seedTreePanelClass)
					.getName());

	private String[] discoverySeeds = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.discoveryseeds")
	};

	private String[] discoveryByIpOptions = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.filterbyaddrinclude"),
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.filterbyaddrexclude")
	};

	private String[] discoveryByOidOptions = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.filterbyoidinclude"),
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.filterbyoidexclude")
	};

	private String[] dhcp = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.dhcpclients")
	};

	private String[] hsrp = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.hsrp")
	};

	private String[] isdn = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.isdnbackup")
	};

	private String[] snmpStatusChecking = {
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.nodestodiscover"),
			SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.nodestoexclude")
	};

	SeedTreePanel(SeedEditor editor) {
		super();
		s_editor = editor;
		seedClient = seedClient;

		ResultsPropertySheet firstNodePropertySheet, secondNodePropertySheet;
		// Replaced on every construction, so the static getter returns the vector of the most
		// recently built panel.
		resultsPropertySheetHashIndexVector = new Vector();

		// Tree labels come from resource strings and cannot be renamed by the user.
		getTree().setEditable(false);

		// General indices are handed out in construction order: seeds 0, address filter 1, OID
		// filter 2, DHCP 3, HSRP 4, ISDN 5, status checking 6. Selection looks pages up by these
		// numbers, so the order of the calls below fixes them.
		generalOptionIndex = 0; // the first general option

		// construct the Discovery Seeds node, it's the only leaf in this group
		addGeneralAndAssociatedSpecifics(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.discoveryseeds"), discoverySeeds, generalOptionIndex++, null);

		// construct the Discovery Filters node, first the root, then it's
		// children
		// discovery filters is the container for all filters
		firstNodePropertySheet = new ResultsPropertySheet(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.discoveryfilters"), null, -1, -1, seedClient);
		// Root containers carry -1/-1 and are not put in the hashtable. The selection listener
		// ignores them because their specific index is -1.
		addPropertySheet(null, firstNodePropertySheet, firstNodePropertySheet);

		// filterByIP Address is the container for the subfilters of the Seed
		addGeneralAndAssociatedSpecifics(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.filterbyaddress"), discoveryByIpOptions, generalOptionIndex++, firstNodePropertySheet);

		// filterByOID is the container for the subfilters of the Seed
		addGeneralAndAssociatedSpecifics(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.filterbyoid"), discoveryByOidOptions, generalOptionIndex++, firstNodePropertySheet);

		// For the Special Features node, build the root node
		secondNodePropertySheet = new ResultsPropertySheet(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.specialfeatures"), null, -1, -1, seedClient);
		addPropertySheet(null, secondNodePropertySheet, secondNodePropertySheet);

		// Add the DHCP Clients node, a leaf on Special Features. No
		// children.
		if (System.getProperty("os.name").startsWith("Windows")) {
			addGeneralAndAssociatedSpecifics(
					SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.dhcpclients"), dhcp, generalOptionIndex++, secondNodePropertySheet);
		} else {
			// The index is still consumed so HSRP stays 4, ISDN 5 and status checking 6 on every
			// platform. Slot 3 simply has no node outside Windows.
			generalOptionIndex++; // available only under windows
		}

		// add the HSRP node, a leaf on Special Features. No children.
		addGeneralAndAssociatedSpecifics(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.hsrp"), hsrp, generalOptionIndex++, secondNodePropertySheet);

		// construct the ISDN Backup node, a leaf on Special
		// Features and it has no children.
		addGeneralAndAssociatedSpecifics(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.isdnbackup"), isdn, generalOptionIndex++, secondNodePropertySheet);

		// construct the SNMP Status Checking node, and under it are two leaves
		addGeneralAndAssociatedSpecifics(
				SeedResourceBundle.getLocalizedString("com.syrerio.netview.seededitor.client.statuschecking"), snmpStatusChecking, generalOptionIndex++, secondNodePropertySheet);

		// Shows the page of whatever sheet the tree has selected once building is done, and
		// records its indices. The panel then starts in the same state a selection event would
		// leave it.
		ResultsPropertySheet selectedResultsPropertySheet = (ResultsPropertySheet) getSelectedPropertySheet();
		SeedPage seed = resultsPropertySheetHashtable.getSeed(selectedResultsPropertySheet.getGeneralOptionIndex(), selectedResultsPropertySheet
				.getSpecificOptionIndex());
		seed.display(seed);
		setSeedPage(seed);
		setGeneralOptionIndex(selectedResultsPropertySheet.getGeneralOptionIndex());
		setSpecificOptionIndex(selectedResultsPropertySheet.getSpecificOptionIndex());

		addSelectionChangeListener(new SelectionChangeListener() {
			public void selectionChangeRequested(SelectionEvent event) throws SelectionVetoException {
			}

			/*************************************************************************
			 * Implementation of SelectionChangeListener
			 */
			public void selectionChanged(SelectionEvent event) {
				// get an object of the ResultsPropertySheet from the event
				ResultsPropertySheet resultsPropertySheet = (ResultsPropertySheet) event.getTo();

				// A null target leaves the current page and indices unchanged.
				if (resultsPropertySheet != null) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("selectionChanged Generalindex is : " + resultsPropertySheet.getGeneralOptionIndex());
					}
					if (LOG.isDebugEnabled()) {
						LOG.debug("selectionChanged Specific index is: " + resultsPropertySheet.getSpecificOptionIndex());
					}
					if (LOG.isDebugEnabled()) {
						LOG.debug("selectionChanged resultsPropertySheet = " + resultsPropertySheet.toString());
					}
					// A specific index of -1 marks a container node, which has no seed page. The
					// previous page and indices stay current.
					if (resultsPropertySheet.getSpecificOptionIndex() != -1) {
						// the selection is a leaf, get the seed page
						SeedPage seed = resultsPropertySheetHashtable.getSeed(resultsPropertySheet.getGeneralOptionIndex(), resultsPropertySheet
								.getSpecificOptionIndex());

						seed.display(seed);

						// remember the seed page
						setSeedPage(seed);

						// remember the index
						setGeneralOptionIndex(resultsPropertySheet.getGeneralOptionIndex());
						setSpecificOptionIndex(resultsPropertySheet.getSpecificOptionIndex());
					}

				}
			} // selectionChanged()

		}); // addSelectionChangeListener()

	}

	// Adds a node for the general option under parentPropertySheet (a single
	// specific option goes directly under the parent) and a leaf with a seed
	// pane for each specific option.
	private void addGeneralAndAssociatedSpecifics(String gen, String[] spec, int generalIndex, ResultsPropertySheet parentPropertySheet) {
		OtherSeedPane otherSeedPane;
		ResultsPropertySheet resultSetPropertySheet = null;
		// A single specific option gets no container of its own. Its leaf hangs directly on the
		// parent, or at top level when the parent is null, as for Discovery Seeds. No
		// general-option entry is stored for it.
		if ( spec.length == 1 ) {
			resultSetPropertySheet = parentPropertySheet;
		} else {
			resultSetPropertySheet = new ResultsPropertySheet(gen, null, generalIndex, -1, seedClient);
			addPropertySheet(parentPropertySheet, resultSetPropertySheet, resultSetPropertySheet);
			// Containers are registered under specific index -1, the same marker the listener uses
			// to skip them.
			resultsPropertySheetHashtable.putGeneralOption(generalIndex, -1, resultSetPropertySheet);
		}

		for (int j = 0; j < spec.length; j++) {
			// Leaves are numbered from 0 in array order. For example, the OID exclude leaf is (2,
			// 1).
			UilPropertySheet uilPropertySheet = new ResultsPropertySheet(gen, spec[j], generalIndex, j, seedClient);
			addPropertySheet(resultSetPropertySheet, uilPropertySheet, uilPropertySheet);
			otherSeedPane = new OtherSeedPane();
			uilPropertySheet.getContentPane().setLayout(new BorderLayout());
			uilPropertySheet.getContentPane().add(otherSeedPane, BorderLayout.CENTER);
			// The pane gets the same (generalIndex, j) pair as its sheet. This is the pair a
			// selection later passes to getSeed.
			otherSeedPane.Init(this, s_editor, resultsPropertySheetHashtable, generalIndex, j);
		}

	}

	/**
	 * page is static, so the last page set is shared by every SeedTreePanel.
	 */
	public void setSeedPage(SeedPage seedPage) {
		this.page = seedPage;
	}

	/**
	 * Besides returning the page, this also makes it the current page.
	 */
	public SeedPage getSeedPage(int generalIndex, int specificIndex) {
		page = resultsPropertySheetHashtable.getSeed(generalIndex, specificIndex);
		return page;
	}

	public void setGeneralOptionIndex(int generalIndex) {
		this.generalOptionIndex = generalIndex;
	}

	/**
	 * Get the index of the currently selected page.
	 */
	public int getGeneralOptionIndex() {
		return this.generalOptionIndex;
	}

	public void setSpecificOptionIndex(int specificOptionIndex) {
		this.specificOptionIndex = specificOptionIndex;
	}

	/**
	 * Get the index of the currently selected page.
	 */
	public int getSpecificOptionIndex() {
		return this.specificOptionIndex;
	}

	public static Vector getPropertySheetHashIndexVector() {
		return resultsPropertySheetHashIndexVector;
	}

	/**
	 * indexArray must hold at least two elements, or an ArrayIndexOutOfBoundsException is thrown.
	 * General goes in slot 0 and specific in slot 1.
	 */
	public void makeIndexArray(int[] indexArray, int general, int specific) {
		indexArray[0] = general;
		indexArray[1] = specific;
	}

	/**
	 *
	 * @param className
	 *            a string representing the name of the class to load
	 * @return the Class corresponding to the class name passed
	 * @exception NoClassDefFoundError
	 *                thrown if the class is not on the classpath
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classException) {
			// Turns the checked exception into an Error so this can be called from a static field
			// initializer.
			throw new NoClassDefFoundError(classException.getMessage());
		}
	}

}
