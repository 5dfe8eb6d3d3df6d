package com.syrerio.netview.seededitor.client;

import java.util.Vector;

//
// The SeedFactory is similar to flavors of the Factory design pattern. It creates
// a Seed object of the requested type by cloning it from a template or cached seed list. 
//
class SeedFactory {

	static Vector m_SeedTemplates;

	static IncludeIPDiscoverSeed m_IncludeIPDiscoverSeedTemplate;
	
	static LimitDiscoverySeed m_LimitDiscoverySeedTemplate;
	
	static DiscoverySeeds discoverySeedsTemplate;

	// seed types
	public static final int DISCOVERY_SEEDS = 0;

	public static final int INCLUDE_DISCOVER_ADDRESS = 1;

	public static final int EXCLUDE_DISCOVER_ADDRESS = 2;

	public static final int INCLUDE_DISCOVER_OID = 3;

	public static final int EXCLUDE_DISCOVER_OID = 4;

	public static final int DHCP_CLIENT = 5;

	public static final int SNMP_STATUS = 6;

	public static final int DISABLE_SNMP_STATUS = 7;

	public static final int HSRP = 8;

	public static final int ISDN_BACKUP = 9;
	
	public static final int LIMIT_DISCOVERY = 10; 

	//
	// set up a list of supported seed templates
	//
	public static void initSeedTemplates() {
		
		// Order matters, because createSeed(String) takes the first template whose type string
		// starts the text. IncludeIPDiscoverSeed is kept out of the list because it is the
		// fallback for text no template claims.
		m_SeedTemplates = new Vector();
		m_SeedTemplates.addElement(new DiscoverySeeds(""));
		m_SeedTemplates.addElement(new IncludeOIDDiscoverSeed(""));
		m_SeedTemplates.addElement(new ExcludeOIDDiscoverSeed(""));
		m_SeedTemplates.addElement(new ExcludeIPDiscoverSeed(""));
		m_LimitDiscoverySeedTemplate = new LimitDiscoverySeed("");
		m_SeedTemplates.addElement(m_LimitDiscoverySeedTemplate);

		m_SeedTemplates.addElement(new DHCPSeed(""));
		m_SeedTemplates.addElement(new SNMPStatusSeed(""));
		m_SeedTemplates.addElement(new DisableSNMPStatusSeed(""));
		m_SeedTemplates.addElement(new HSRPSeed(""));
		m_SeedTemplates.addElement(new ISDNBackupSeed(""));
		
		// get a template for cloning invalid seeds as IncludeIPDiscoverSeeds
		m_IncludeIPDiscoverSeedTemplate = new IncludeIPDiscoverSeed("");
		discoverySeedsTemplate = new DiscoverySeeds("");
	}

	//
	// method to create seeds of a given type
	//
	public static Seed createSeed(int type) {
		Seed seed = null;

		// Templates are built on first use.
		if( m_SeedTemplates == null )
			initSeedTemplates();

		boolean found = false;
		for (int i = 0; i < m_SeedTemplates.size() && found == false; i++) {
			Seed s = (Seed) m_SeedTemplates.elementAt(i);
			if (s.getType() == type) {
				seed = (Seed) s.clone();
				found = true;
			}
		}
		// Any type with no template in the list, including unknown values, gets a clone of the
		// IncludeIPDiscoverSeed template, so the result is never null.
		if( seed == null ) {
			seed = (Seed) m_IncludeIPDiscoverSeedTemplate.clone();
		}
		
		return seed;
	}

	//
	// method to create seeds given the seed text
	//
	public static Seed createSeed(String seedBuffer) {
		Seed seed = null;
		String comment = null;

		if (m_SeedTemplates == null)
			initSeedTemplates();
		
		// parse off any comment text
		seedBuffer = seedBuffer.trim();
		// seedBuffer must not be null. The comment keeps its '#': for "abc #x", comment is "#x"
		// and the remaining text is "abc ".
		int index = seedBuffer.indexOf('#');
		if (index >= 0) {
			comment = seedBuffer.substring(index);

			if (index > 0) {
				seedBuffer = seedBuffer.substring(0, index);
			} else {
				seedBuffer = "";
			}
		}

		// determine the seed type
		if (seedBuffer.length() > 1) {
			// Text shorter than two characters, such as a comment-only line, gets no seed, and the
			// method returns null.
			boolean found = false;
			for (int i = 0; i < m_SeedTemplates.size() && found == false; i++) {
				Seed s = (Seed) m_SeedTemplates.elementAt(i);

				// compare beginnings of seed text with supported seed names
				String seedType = s.getTypeString();
				// DHCP and exclude-address templates never claim text starting with "@oid " or
				// "!@oid ". Such text is left to later templates or the fallback.
				if (seedType.length() > 0
						&& seedBuffer.startsWith(seedType)
						&& ! (s.getType() ==  DHCP_CLIENT && seedBuffer.startsWith("@oid "))
						&& ! (s.getType() ==  EXCLUDE_DISCOVER_ADDRESS && seedBuffer.startsWith("!@oid "))
						) {
					boolean isWindows = System.getProperty("os.name").startsWith("Windows");
					// validForOS is true when the template is limited to the other platform. A
					// match is taken only when it is false; otherwise the search continues.
					boolean validForOS = ( isWindows && s.availableOnlyOnUNIX || 
						 					!isWindows && s.availableOnlyOnNT );
					if( !validForOS ) {
						seed = (Seed) s.clone();
						found = true;
					}
				}
			}

			if (seed == null) {
				seed = (Seed) m_IncludeIPDiscoverSeedTemplate.clone();
			}
		}

		// copy text into the new seed object, if valid
		if (seed != null) {
			// The type prefix is removed before the rest is checked.
			String seedText = seedBuffer.substring(seed.getTypeString().length()).trim();
			if (seed.checkSeed(seedText, false, new StringBuffer(""))) {
				seed.setText(seedText);
				if (comment != null) {
					seed.setComment(comment);
				}
			} else {
				// if the text did not parse as the chosen seed, try DiscoverySeeds
				seed = (Seed) discoverySeedsTemplate.clone();
				if (seed != null) {
					seedText = seedBuffer.substring(seed.getTypeString().length()).trim();
					if (!seed.checkSeed(seedText, false, new StringBuffer(""))) {
						// Text that is valid as neither seed yields null.
						seed=null;
					} else {
						seed.setText(seedText);
						if (comment!=null) seed.setComment(comment);
					}
				}
			}
		}


		// return newly created seed
		return seed;
	}
}
