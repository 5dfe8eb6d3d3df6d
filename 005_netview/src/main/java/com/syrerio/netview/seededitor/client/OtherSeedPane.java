/*
 * Builds one list with add, remove and edit buttons that all the seed pages here share, and
 * registers a SeedPage for one tree position per call. The constructor creates the JList and the
 * three buttons and hands the same four objects to ten SeedModel subclasses. Init lays out the
 * widgets, disables remove and edit, registers a page through createSelectionModels, then attaches
 * listeners. A button click looks up the SeedPage stored under the tree's current general and
 * specific indexes and passes it the button. A list selection change toggles remove and edit.
 */
package com.syrerio.netview.seededitor.client;

import com.syrerio.pfdk.uil.util.UilButtonPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Category;

public class OtherSeedPane extends SeedPane
	implements SeedResourceBundle.Keys
{

	static final Category LOG = Category.getInstance(OtherSeedPane.class.getName());
	JPanel mainPanel;
	JScrollPane scrollPane;
	JList list;
	UilButtonPanel buttonPanel;
	JButton addButton;
	JButton removeButton;
	JButton editButton;
	TitledBorder titledBorder;
	/**
	 * There is one model per seed type. All ten share the same list and buttons, and each call to
	 * createSelectionModels wraps at most one of them in a SeedPage.
	 */
	SeedModel discoverySeedsListModel;
	SeedModel includeIPListModel;
	SeedModel excludeIPListModel;
	SeedModel includeOIDListModel;
	SeedModel excludeOIDListModel;
	SeedModel DHCPListModel;
	SeedModel SNMPStatusListModel;
	SeedModel DisableSNMPStatusListModel;
	SeedModel HSRPListModel;
	SeedModel ISDNBackupListModel;
	/**
	 * Set by Init. SymAction reads it through getPropertySheetHash to find the active page.
	 */
	private ResultsPropertySheetHashtable propertySheetHash;
	/**
	 * Static, so each Init call replaces it for every OtherSeedPane instance;
	 * createSelectionModels and SymAction use whichever tree was stored last.
	 */
	private static SeedTreePanel seedtree;
	/**
	 * Static and fetched in Init; createSelectionModels appends to it, so Init has to set it first
	 * or addElement is called on null.
	 */
	private static Vector propertySheetHashIndexVector;

	public OtherSeedPane()
	{
		mainPanel = new JPanel();
		scrollPane = new JScrollPane();
		list = new JList();
		buttonPanel = new UilButtonPanel();
		addButton = new JButton();
		removeButton = new JButton();
		editButton = new JButton();
		titledBorder = new TitledBorder(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.nodes"));
		// Each model gets the same addButton, removeButton, editButton and list, so every page
		// shows and edits its seeds through these shared widgets.
		discoverySeedsListModel = new DiscoverySeedsModel(addButton, removeButton, editButton, list);
		includeIPListModel = new IncludeIPDiscoverSeedModel(addButton, removeButton, editButton, list);
		excludeIPListModel = new ExcludeIPDiscoverSeedModel(addButton, removeButton, editButton, list);
		includeOIDListModel = new IncludeOIDDiscoverSeedModel(addButton, removeButton, editButton, list);
		excludeOIDListModel = new ExcludeOIDDiscoverSeedModel(addButton, removeButton, editButton, list);
		DHCPListModel = new DHCPSeedModel(addButton, removeButton, editButton, list);
		SNMPStatusListModel = new SNMPStatusSeedModel(addButton, removeButton, editButton, list);
		DisableSNMPStatusListModel = new DisableSNMPStatusSeedModel(addButton, removeButton, editButton, list);
		HSRPListModel = new HSRPSeedModel(addButton, removeButton, editButton, list);
		ISDNBackupListModel = new ISDNBackupSeedModel(addButton, removeButton, editButton, list);
	}

	/**
	 * generalIndex and specificIndex are the tree's general and specific option indexes. They pick
	 * which page, if any, createSelectionModels registers.
	 */
	public void Init(SeedTreePanel seedtreepanel, SeedEditor seededitor, ResultsPropertySheetHashtable resultspropertysheethashtable, int generalIndex, int specificIndex)
	{
		super.Init(seededitor, seedtreepanel);
		// Stored before createSelectionModels runs, because that method calls makeIndexArray and,
		// for (1, 0), requestFocus on it.
		seedtree = seedtreepanel;
		propertySheetHash = resultspropertysheethashtable;
		// Fetched before createSelectionModels, which adds this call's index pair to the vector.
		propertySheetHashIndexVector = SeedTreePanel.getPropertySheetHashIndexVector();
		listBoxPanel.setLayout(new BorderLayout());
		scrollPane.setOpaque(true);
		listBoxPanel.add(scrollPane, "Center");
		// Single selection, so remove and edit act on at most one entry.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.getViewport().add(list);
		add(buttonPanel, "South");
		addButton.setText(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.add1"));
		SeedResourceBundle.setMnemonicFor(addButton, "com.syrerio.netview.seededitor.client.add1");
		buttonPanel.add(addButton);
		removeButton.setText(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.remove1"));
		SeedResourceBundle.setMnemonicFor(removeButton, "com.syrerio.netview.seededitor.client.remove1");
		// Remove and edit start disabled while nothing is selected; contextManage turns them on
		// when a selection appears.
		removeButton.setEnabled(false);
		buttonPanel.add(removeButton);
		editButton.setText(SeedResourceBundle.format("com.syrerio.netview.seededitor.client.edit1"));
		SeedResourceBundle.setMnemonicFor(editButton, "com.syrerio.netview.seededitor.client.edit1");
		editButton.setEnabled(false);
		buttonPanel.add(editButton);
		// Runs after seedtree and the index vector are set and before the listeners are added.
		createSelectionModels(seededitor, resultspropertysheethashtable, generalIndex, specificIndex);
		// One SymAction serves all three buttons and hands the clicked button to the page's
		// update.
		SymAction symaction = new SymAction();
		addButton.addActionListener(symaction);
		removeButton.addActionListener(symaction);
		editButton.addActionListener(symaction);
		// Selection changes drive contextManage, which keeps remove and edit in step with the
		// selection.
		SymListSelection symlistselection = new SymListSelection();
		list.addListSelectionListener(symlistselection);
	}

	/**
	 * Registers at most one SeedPage per call, keyed by (generalIndex, specificIndex), and records
	 * its index pair. Pairs that match no branch register nothing.
	 */
	public void createSelectionModels(SeedEditor seededitor, ResultsPropertySheetHashtable resultspropertysheethashtable, int generalIndex, int specificIndex)
	{
		// A new array is made on each call. The vector keeps a reference to it, so the array must
		// not be reused across calls.
		int indexPair[] = new int[2];
		// generalIndex 0 does not test specificIndex, so (0, 0) and (0, 3) both register the
		// discovery seeds page.
		if (generalIndex == 0)
		{
			seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
			propertySheetHashIndexVector.addElement(indexPair);
			resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.discoveryseeds"), discoverySeedsListModel));
		}
		// For example, (1, 0) registers the include-by-address page and gives focus back to the
		// tree, (1, 1) registers the exclude page, and (1, 2) matches neither branch and registers
		// nothing.
		if (generalIndex == 1)
		{
			if (specificIndex == 0)
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.filterbyaddrinclude"), includeIPListModel));
				// Only this branch moves focus to the tree.
				seedtree.requestFocus();
			} else
			if (specificIndex == 1)
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.filterbyaddrexclude"), excludeIPListModel));
			}
		}
		// The unbraced if takes the whole if/else chain as its body, so (2, 0) registers the OID
		// include page, (2, 1) the OID exclude page, and any other pair nothing.
		if (generalIndex == 2)
			if (specificIndex == 0)
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.filterbyoidinclude"), includeOIDListModel));
			} else
			if (specificIndex == 1)
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.filterbyoidexclude"), excludeOIDListModel));
			}
		// DHCP client page only exists on Windows
		if (generalIndex == 3 && specificIndex == 0)
			if (System.getProperty("os.name").startsWith("Windows"))
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.dhcpclients"), DHCPListModel));
			}
		// For generalIndex 4 and 5, specificIndex is not checked, so any specificIndex registers the page.
		if (generalIndex == 4)
		{
			seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
			propertySheetHashIndexVector.addElement(indexPair);
			resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.hsrp"), HSRPListModel));
		}
		if (generalIndex == 5)
		{
			seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
			propertySheetHashIndexVector.addElement(indexPair);
			resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.isdnbackup"), ISDNBackupListModel));
		}
		// generalIndex 6 splits SNMP status into nodes to discover (specificIndex 0) and nodes to
		// exclude (specificIndex 1).
		if (generalIndex == 6)
			if (specificIndex == 0)
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.nodestodiscover"), SNMPStatusListModel));
			} else
			if (specificIndex == 1)
			{
				seedtree.makeIndexArray(indexPair, generalIndex, specificIndex);
				propertySheetHashIndexVector.addElement(indexPair);
				resultspropertysheethashtable.put(generalIndex, specificIndex, new SeedPage(seededitor, SeedResourceBundle.format("com.syrerio.netview.seededitor.client.nodestoexclude"), DisableSNMPStatusListModel));
			}
	}

	public void contextManage()
	{
		// Both buttons share one rule: they are enabled exactly when the shared list has a
		// selection.
		removeButton.setEnabled(!list.isSelectionEmpty());
		editButton.setEnabled(!list.isSelectionEmpty());
	}

	public ResultsPropertySheetHashtable getPropertySheetHash()
	{
		// This is the table that Init stored, and SymAction reads it to find pages.
		return propertySheetHash;
	}

	public SeedTreePanel getSeedTreePanel()
	{
		// Returns the static tree, which is the one from the latest Init call on any instance.
		return seedtree;
	}

	class SymAction
		implements ActionListener
	{

		/**
		 * The page is looked up when the click happens, not when the listener is built, so the
		 * same buttons act on whichever tree position is current.
		 */
		public void actionPerformed(ActionEvent actionevent)
		{
			Object source = actionevent.getSource();
			SeedTreePanel seedtreepanel = getSeedTreePanel();
			ResultsPropertySheetHashtable resultspropertysheethashtable = getPropertySheetHash();
			// The lookup key is the tree's current general and specific option indexes, which is
			// the same pair createSelectionModels used to store the page.
			SeedPage seedpage = resultspropertysheethashtable.getSeed(seedtreepanel.getGeneralOptionIndex(), seedtreepanel.getSpecificOptionIndex());
			// The cast holds because only the three buttons register this listener; the page is
			// passed to its own update as the second argument.
			seedpage.update((JButton)source, seedpage);
		}

		SymAction()
		{
		}
	}


	class SymListSelection
		implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent listselectionevent)
		{
			// Only events from the shared list lead to contextManage.
			if (listselectionevent.getSource() == list)
				contextManage();
		}

		SymListSelection()
		{
		}
	}


}
