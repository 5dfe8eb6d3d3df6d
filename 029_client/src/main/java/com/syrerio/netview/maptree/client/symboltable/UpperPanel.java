/*
 * Renders the search bar of a symbol locator: three combo boxes pick the search mode, the match
 * category and the match method, an editable combo box holds the target text, and three icon
 * buttons run the search, show or hide the results and open a result. A search reads the selected
 * indices on the Swing thread, runs mapTreeClient.getFoundSymbolsTableData on a new thread, then
 * posts the outcome back with SwingUtilities.invokeLater and hands it to locate. In the first
 * search mode a result set of exactly one entry is opened at once; other results fill the results
 * view. fixButtonSize should run once the panel has been shown, because it sizes the buttons from
 * the laid-out height of the match-by combo box.
 */
package com.syrerio.netview.maptree.client.symboltable;

import com.syrerio.netview.maptree.FoundSymbolInfo;
import com.syrerio.netview.maptree.FoundSymbolsTableData;
import com.syrerio.netview.maptree.client.MapTreeClient;
import com.syrerio.ui.UIUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

class UpperPanel extends JPanel
{
	/**
	 * Both collaborators are shared with the worker thread and the invokeLater runnable that find
	 * starts.
	 */
	MapTreeClient mapTreeClient;
	Locate locate;

	/**
	 * Package-visible and read on the Swing thread only after a search finishes, so changing its
	 * selection while a search runs changes whether a single hit is opened directly.
	 */
	JComboBox quickFindComboBox;
	private JComboBox matchCategoryComboBox;
	private JComboBox matchByComboBox;	
	private TargetStringComboBox targetStringComboBox;
	private JButton findButton;
	private JToggleButton findResultsButton;
	private JButton openSubmapButton;

	/**
	 * Set on the first call to fixButtonSize so that later calls do nothing.
	 */
	private boolean buttonsResized = false;
	
	UpperPanel(MapTreeClient newMapTreeClient, Locate newLocate)
	{
		mapTreeClient = newMapTreeClient;
		locate = newLocate;

		setLayout(new GridBagLayout());

		// Item order matters: search sends the selected index, not the label, to
		// getFoundSymbolsTableData.
		String[] items = new String[2];
		items[0] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.quickfind");
		items[1] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.find");
		
		quickFindComboBox = new JComboBox(items);
		add(quickFindComboBox);
		quickFindComboBox.setSelectedIndex(0);

		items = new String[3];
		items[0] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.byobjectname");
		items[1] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.byhostname");
		items[2] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.byipaddr");
		
		matchCategoryComboBox = new JComboBox(items);
		add(matchCategoryComboBox);
		matchCategoryComboBox.setSelectedIndex(1);

		items = new String[3];
		items[0] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.exactly");
		items[1] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.usingwildcards");
		items[2] = SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.usingaregularexpression");

		matchByComboBox = new JComboBox(items);
		add(matchByComboBox);
		matchByComboBox.setSelectedIndex(1);

		// Lets all three match methods show in the popup without a scroll bar.
		matchByComboBox.setMaximumRowCount(items.length);
		
		targetStringComboBox = new TargetStringComboBox(this);

		GridBagConstraints constraints = new GridBagConstraints();
		// Only the target field gets a weight and horizontal fill, so it takes all extra width
		// while the other controls keep their preferred size.
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;

		add(targetStringComboBox, constraints);

		findButton = new JButton();

		ImageIcon buttonImage = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_search_24.gif"));
		ImageIcon buttonRolloverImage = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_search_mouseov_24.gif"));
		ImageIcon buttonPressedImage = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_search_pushed_24.gif"));
		ImageIcon buttonDisabledImage = new ImageIcon(UIUtilities.getImageData("com/syrerio/pfdk/uil/resources/icons/images/TB_search_unavail_24.gif"));

		if (null != buttonImage)
		{
			findButton.setIcon(buttonImage);
		}
		if (null != buttonRolloverImage)
		{
			findButton.setRolloverIcon(buttonRolloverImage);
		}

		if (null != buttonPressedImage)
		{
			findButton.setPressedIcon(buttonPressedImage);
		}

		if (null != buttonDisabledImage)
		{
			findButton.setDisabledIcon(buttonDisabledImage);
		}

		findButton.setToolTipText(SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.find_tooltip"));
		findButton.setBorderPainted(true); 
		findButton.setSelected(false); 
		// Starts disabled; the key listener in TargetStringComboBox enables it once the editor
		// holds non-empty text.
		findButton.setEnabled(false);

		findButton.addActionListener(new ActionListener()
					     {
						     public void actionPerformed(ActionEvent e)
						     {
							     find();
						     }
					     });

		add(findButton);

		findResultsButton = new JToggleButton();

		ImageIcon findResultsImage = 
			new ImageIcon(
				      UIUtilities.getImageData(
							       "images/TB_find_results_24.gif"));
		ImageIcon findResultsRolloverImage = 
			new ImageIcon(
				      UIUtilities.getImageData(
							       "images/TB_find_results_mouseov_24.gif"));
		ImageIcon findResultsPressedImage = 
			new ImageIcon(
				      UIUtilities.getImageData(
							       "images/TB_find_results_pushed_24.gif"));
		ImageIcon findResultsDisabledImage =
			new ImageIcon(
				      UIUtilities.getImageData(
							       "images/TB_find_results_unavail_24.gif"));

		if (null != findResultsImage)
		{
			findResultsButton.setIcon(findResultsImage);
		}

		if (null != findResultsRolloverImage)
		{
			findResultsButton.setRolloverIcon(findResultsRolloverImage);
			// Using the same rollover image for the selected state keeps hovering over a selected
			// toggle consistent.
			findResultsButton.setRolloverSelectedIcon(findResultsRolloverImage);
		}

		if (null != findResultsPressedImage)
		{
			findResultsButton.setPressedIcon(findResultsPressedImage);
		}

		if (null != findResultsDisabledImage)
		{
			findResultsButton.setDisabledIcon(findResultsDisabledImage);
		}
		// The pressed image doubles as the selected icon, so while the results are shown the
		// toggle looks pushed in.
		if (null != findResultsPressedImage)
		{
			findResultsButton.setSelectedIcon(findResultsPressedImage);
		}


		findResultsButton.setToolTipText(SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.find_results_tooltip"));
		findResultsButton.setBorderPainted(true); 
		findResultsButton.setSelected(false); 

		findResultsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The toggle has already flipped its state when this runs, so that state decides
				// whether the results are shown.
				showFindResults(findResultsButton.isSelected());
			}
		});
		// Enter press arms and presses the model and Enter release unpresses it; the button model
		// fires an action when an armed button is released, so Enter toggles the button like a
		// mouse click.
		findResultsButton.registerKeyboardAction(
	            new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				((JToggleButton)ae.getSource()).getModel().setArmed(true);
				((JToggleButton)ae.getSource()).getModel().setPressed(true);
			}
		},
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), 
		JComponent.WHEN_FOCUSED);
		findResultsButton.registerKeyboardAction(
	            new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				((JToggleButton)ae.getSource()).getModel().setPressed(false);
			}
		},
		KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), 
		JComponent.WHEN_FOCUSED);
		add(findResultsButton);

		openSubmapButton = new JButton();

		ImageIcon openSubmapImage = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_24.gif"));
		ImageIcon openSubmapRolloverImage = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_mouseov_24.gif"));
		ImageIcon openSubmapPressedImage = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_pushed_24.gif"));
		ImageIcon openSubmapDisabledImage = new ImageIcon(UIUtilities.getImageData("images/TB_file_open_unavail_24.gif"));
		
		if (null != openSubmapImage)
		{
			openSubmapButton.setIcon(openSubmapImage);
		}

		if (null != openSubmapRolloverImage)
		{
			openSubmapButton.setRolloverIcon(openSubmapRolloverImage);
		}

		if (null != openSubmapPressedImage)
		{
			openSubmapButton.setPressedIcon(openSubmapPressedImage);
		}

		if (null != openSubmapDisabledImage)
		{
			openSubmapButton.setDisabledIcon(openSubmapDisabledImage);
		}

		openSubmapButton.setToolTipText(SymbolTableResourceBundle.getLocalizedString("com.syrerio.netview.open_submap_tooltip"));
		openSubmapButton.setBorderPainted(true); 
		openSubmapButton.setSelected(false); 
		openSubmapButton.setEnabled(false);

		openSubmapButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Opening the chosen result is left entirely to locate.
				locate.open();
			}
		});
		
		add(openSubmapButton);
	}

	/**
	 * getTargetString also moves the current text to the top of the history list before searching.
	 */
	public void find()
	{
		find((String)targetStringComboBox.getTargetString());
	}

	public void find(String targetString)
	{
		final String stringToMatch = targetString;

		// Indices are read here, on the calling Swing thread, and copied into finals so the worker
		// never touches Swing components.
		int c = matchCategoryComboBox.getSelectedIndex();
		int m = matchByComboBox.getSelectedIndex();

		// Null or empty text skips the query: the else branch installs an empty
		// FoundSymbolsTableData and shows the empty results.
		if ((null != stringToMatch) &&
		    (!(stringToMatch.equals(""))))
		{
			// The wait cursor is hidden in the posted runnable, whether or not data came back.
			mapTreeClient.showWaitCursor();
			final int categoryIndex = c;
			final int matchByIndex = m;

			(new Thread()
			{
				public void run()
				{ 
					final FoundSymbolsTableData foundSymbolsTableData =
						mapTreeClient.getFoundSymbolsTableData(categoryIndex,
									       matchByIndex,
									       stringToMatch);

					SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								if (null != foundSymbolsTableData)
								{
									locate.setFoundSymbolsTableData(foundSymbolsTableData);
									// For example, with mode index 0 and a count of 1 the single
									// FoundSymbolInfo is opened; a count of 0 or 3, or mode index
									// 1, shows the results list instead.
									if ((quickFindComboBox.getSelectedIndex() == 0) &&
									    (foundSymbolsTableData.getCount() == 1))
									{
										java.util.Vector foundSymbols =
											foundSymbolsTableData.getFoundSymbolInfos();
										locate.openOne((FoundSymbolInfo)(foundSymbols.elementAt(0)));
									}
									else
									{
										showFindResults(true);
									}
								}
								mapTreeClient.hideWaitCursor();
							}
						});
				}
			}).start();
		}
		else
		{
			locate.setFoundSymbolsTableData(new FoundSymbolsTableData());
			showFindResults(true);
		}
	}

	/**
	 * Keeps the toggle button state and the results view in step when results are shown from code
	 * rather than by clicking.
	 */
	public void showFindResults(boolean show)
	{
		findResultsButton.setSelected(show);
		locate.showFindResults(show);
	}
	
	public void fixButtonSize()
	{
		if (!buttonsResized)
		{
			// Forcing layout first gives matchByComboBox a real size; before layout its height may
			// be zero.
			invalidate();
			validate();
			buttonsResized = true;

			Dimension matchByComboBoxSize = matchByComboBox.getSize();
			// Buttons get a fixed width of 22 and the combo's height, e.g. a 24-pixel combo gives
			// 22x24 buttons and a divider at 26.
			Dimension buttonSize = new Dimension(22, matchByComboBoxSize.height);
			
			findButton.setPreferredSize(buttonSize);
			findButton.setMinimumSize(buttonSize);
			findButton.setMaximumSize(buttonSize);

			findResultsButton.setPreferredSize(buttonSize);
			findResultsButton.setMinimumSize(buttonSize);
			findResultsButton.setMaximumSize(buttonSize);

			openSubmapButton.setPreferredSize(buttonSize);
			openSubmapButton.setMinimumSize(buttonSize);
			openSubmapButton.setMaximumSize(buttonSize);

			//Set the default locator window divider location to match
			//the upper panel.
			locate.setDefaultSplitPaneDividerLocation(matchByComboBoxSize.height + 2);
		}
	}

	/**
	 * Driven by each key release in the target editor.
	 */
	public void enableFindButton(boolean enable)
	{
		findButton.setEnabled(enable);
	}

	public JComboBox getQuickFindComboBox()
	{
		return quickFindComboBox;
	}
	
	public JButton getOpenSubmapButton()
	{
		return openSubmapButton;
	}

	/**
	 * Editable combo box that keeps the searched strings as a history, most recent first, and
	 * starts a search on Enter.
	 */
	static class TargetStringComboBox extends JComboBox
	{
		final UpperPanel upperPanel;

		public TargetStringComboBox(final UpperPanel newUpperPanel)
		{
			super();

			upperPanel = newUpperPanel;
			setEditable(true);

			KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);

			// Removing the combo box's own Enter binding leaves the editor binding below as the
			// one handling Enter.
			unregisterKeyboardAction(enter);

			JTextField tcb = (JTextField)getEditor().getEditorComponent();

			tcb.registerKeyboardAction(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Enter while the popup is open only closes it and does not search.
					if (isPopupVisible())
					{
						hidePopup();
					}
					else
					{
						String targetText = (String)getEditor().getItem();
						if ((null != targetText) &&
						    (!(targetText.equals(""))))
						{
							// removeItem first avoids a duplicate entry; e.g. history [a, b] and
							// Enter on b gives [b, a]; new text is simply inserted at the front.
							removeItem(targetText);
							insertItemAt(targetText, 0);
							setSelectedIndex(0);
						}
						// Called even for empty text, which clears the results through find's else
						// branch.
						upperPanel.find(targetText);
					}
				}
			}, enter, WHEN_FOCUSED );

			tcb.addKeyListener(new KeyAdapter()
			{
				// keyReleased is used so the editor text already includes the key just typed.
				public void keyReleased(KeyEvent e)
				{
					String targetText = (String)getEditor().getItem();
					upperPanel.enableFindButton((null != targetText) &&
								    (!(targetText.equals(""))));
				}
			});
		}

		/**
		 * Returns the selected item, which for this editable box reflects the edited text, after
		 * moving it to the front of the history; returns null and changes nothing when no item is
		 * selected.
		 */
		public Object getTargetString()
		{
			Object ret = super.getSelectedItem();
			if (null != ret)
			{
				removeItem(ret);
				insertItemAt(ret, 0);
				setSelectedIndex(0);
			}
			return(ret);
		}
	}
}
