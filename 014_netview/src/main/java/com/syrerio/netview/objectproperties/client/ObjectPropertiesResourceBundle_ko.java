/*
 * Supplies the Korean text for the object properties client as key/value rows served through
 * ListResourceBundle, with the nested Keys interface building every key from one shared prefix.
 * Static helpers look text up through ResourceBundleHelper and mnemonics through MnemonicHelper,
 * both by CLASS_NAME. CLASS_NAME names the base bundle class rather than this one, so lookups
 * start from the bundle family name instead of being tied to the Korean variant. Static fields
 * initialize in textual order: contents, then CLASS_NAME, then mnemonics and the block that fills
 * it.
 */
package com.syrerio.netview.objectproperties.client;

import com.syrerio.netview.util.MnemonicHelper;
import com.syrerio.netview.util.ResourceBundleHelper;
import com.syrerio.pfdk.uil.util.UilLabelledComponent;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;

import javax.swing.AbstractButton;

public class ObjectPropertiesResourceBundle_ko extends ListResourceBundle
{

	/**
	 * Each row is a {key, text} pair whose key must equal one of the Keys constants. Renaming a
	 * key here without renaming the matching constant leaves that constant with no text in this
	 * locale. The noobjectfound and notsupportedforobject texts contain a {0} placeholder, which
	 * stays literal unless the caller formats the string with one argument.
	 */
	static final Object[][] contents =
	{
	{ "com.syrerio.netview.displayName", "오브젝트 특성" },
	{ "com.syrerio.netview.shortDescription", "오브젝트 특성" },
	{ "com.syrerio.netview.objectshortDescription", "오브젝트..오브젝트 특성" },
	{ "com.syrerio.netview.toolsshortDescription", "도구..오브젝트 특성" },
	{ "com.syrerio.netview.longDescription", "노드 또는 IP 주소의 오브젝트 특성" },
	{ "com.syrerio.netview.hostname", "호스트 이름" },
	{ "com.syrerio.netview.objectname", "오브젝트 이름" },
	{ "com.syrerio.netview.objectnamefield", "오브젝트 이름" },
	{ "com.syrerio.netview.displaylabelfield", "레이블 표시" },
	{ "com.syrerio.netview.vendorfield", "공급업체" },
	{ "com.syrerio.netview.snmpagentfield", "SNMP 에이전트" },
	{ "com.syrerio.netview.snmpsupported", "SNMP 지원" },
	{ "com.syrerio.netview.snmpproxied", "SNMP 프록시" },
	{ "com.syrerio.netview.time", "시간" },
	{ "com.syrerio.netview.severity", "심각도" },
	{ "com.syrerio.netview.description", "설명" },
	{ "com.syrerio.netview.status", "상태" },
	{ "com.syrerio.netview.ipaddress", "IP 주소" },
	{ "com.syrerio.netview.networkmask", "네트워크 마스크" },
	{ "com.syrerio.netview.linkaddress", "링크 주소" },
	{ "com.syrerio.netview.interfacetype", "인터페이스 유형" },
	{ "com.syrerio.netview.hostnamefield", "호스트 이름" },
	{ "com.syrerio.netview.ipstatusfield", "IP 상태" },
	{ "com.syrerio.netview.mplsfield", "MPLS" },
	{ "com.syrerio.netview.descriptionfield", "설명" },
	{ "com.syrerio.netview.locationfield", "위치" },
	{ "com.syrerio.netview.objectidfield", "오브젝트 ID" },
	{ "com.syrerio.netview.contactfield", "문의처" },
	{ "com.syrerio.netview.interface", "인터페이스" },
	{ "com.syrerio.netview.enterahostname", "호스트 이름 입력" },
	{ "com.syrerio.netview.edit", "편집..." },
	{ "com.syrerio.netview.general", "일반" },
	{ "com.syrerio.netview.events", "이벤트" },
	{ "com.syrerio.netview.other", "기타" },
	{ "com.syrerio.netview.enteranobjectname", "오브젝트 이름 입력" },
	{ "com.syrerio.netview.enteranobjectnameforanode", "노드의 오브젝트 이름 입력" },
	{ "com.syrerio.netview.noobjectfound", "오브젝트 이름이 {0}인 오브젝트가 없습니다." },
	{ "com.syrerio.netview.notnodefound", "오브젝트가 없습니다. 완전한 이름이나 IP 주소를 입력하십시오." },
	{ "com.syrerio.netview.notsupportedforobject", "{0} 오브젝트에 대해 오브젝트 특성이 지원되지 않습니다." },
	{ "com.syrerio.netview.ipaddressfield", "IP 주소" },
	{ "com.syrerio.netview.aliasfield", "별명" },
	{ "com.syrerio.netview.subnetmaskfield", "서브넷 마스크" },
	{ "com.syrerio.netview.physicaladdressfield", "물리적 주소" },
	{ "com.syrerio.netview.interfacetypefield", "인터페이스 유형" },
	{ "com.syrerio.netview.interfacespeedfield", "인터페이스 속도" },
	{ "com.syrerio.netview.trueipaddressfield", "실제 IP 주소" },
	{ "com.syrerio.netview.isdnbackupfield", "ISDN 백업" },
	{ "com.syrerio.netview.hsrpfield", "HSRP" },
	{ "com.syrerio.netview.snmpaddressfield", "SNMP 주소" },
	{ "com.syrerio.netview.nodesfield", "노드" },
	{ "com.syrerio.netview.networknamefield", "네트워크 이름" },
	{ "com.syrerio.netview.networkaddressfield", "네트워크 주소" },
	{ "com.syrerio.netview.segmentsfield", "세그먼트" },
	{ "com.syrerio.netview.ipnetworksfield", "IP 네트워크" },
	{ "com.syrerio.netview.interfacesfield", "인터페이스" },
	{ "com.syrerio.netview.gatewaysroutersfield", "게이트웨이/라우터" },
	{ "com.syrerio.netview.generalshortdescription", "일반 오브젝트 특성 표시" },
	{ "com.syrerio.netview.generallongdescription", "일반 오브젝트 특성 표시" },
	{ "com.syrerio.netview.eventsshortdescription", "오브젝트 이벤트 표시" },
	{ "com.syrerio.netview.eventslongdescription", "오브젝트의 모든 이벤트 표시" },
	{ "com.syrerio.netview.othershortdescription", "다른 오브젝트 특성 표시" },
	{ "com.syrerio.netview.otherlongdescription", "다른 오브젝트 특성 정보 표시" },
	{ "com.syrerio.netview.getobjectfrommap", "맵에서 오브젝트 받기" },
	{ "com.syrerio.netview.noobjectisselected", "오브젝트가 선택되지 않았습니다." },
	{ "com.syrerio.netview.unspecifiedfailure", "지정되지 않은 실패가 발생했습니다." },
	{ "com.syrerio.netview.unreachableorcritical", "도달 불가능 또는 위험" },
	{ "com.syrerio.netview.timeoffailure", "실패 시간" },
	{ "com.syrerio.netview.service", "서비스" },
	{ "com.syrerio.netview.interfacehealth", "인터페이스 상태" },
	{ "com.syrerio.netview.layer2status", "Layer2 상태" }
	};

	/**
	 * Returns the contents for the resource bundle.
	 * @return java.lang.Object[][] The contents for the resource bundle.
	 */
	public Object[][] getContents()
	{
		// Every call returns the same static array, not a copy, so a caller that writes into it
		// changes the rows every instance of this bundle reads.
		return contents;
	}

	/**
	 * Every constant is NAMESPACE followed by a suffix, and each suffix matches a row in contents.
	 * Because NAMESPACE is a constant, each concatenation is a compile-time constant and is
	 * inlined into the code that uses it.
	 */
	public interface Keys
	{
		/**
		 * Changing this prefix changes every key at once, so every row in contents, and in any
		 * other bundle of the family, would have to be renamed to match.
		 */
		public static final String NAMESPACE =
			"com.syrerio.netview";

		public static final String DISPLAY_NAME_KEY =
			NAMESPACE + ".displayName";

		public static final String HOSTNAME_KEY =
	  	NAMESPACE + ".hostname";

	  /**
	   * This key is distinct from OBJECT_NAME_FIELD_KEY even though both resolve to the same
	   * Korean text here, and only this one has an entry in the mnemonics table.
	   */
	  public static final String OBJECT_NAME_KEY =
	  	NAMESPACE + ".objectname";

		public static final String SHORT_DESCRIPTION_KEY =
			NAMESPACE + ".shortDescription";

		public static final String OBJECT_SHORT_DESCRIPTION_KEY =
			NAMESPACE + ".objectshortDescription";

		public static final String TOOLS_SHORT_DESCRIPTION_KEY =
			NAMESPACE + ".toolsshortDescription";
			
		public static final String LONG_DESCRIPTION_KEY =
			NAMESPACE + ".longDescription";

		/**
		 * This key is separate from OBJECT_NAME_KEY, so the field label and the other object-name
		 * text can be translated differently in other locales.
		 */
		public static final String OBJECT_NAME_FIELD_KEY =
			NAMESPACE + ".objectnamefield";
		
	  public static final String DISPLAY_LABEL_FIELD_KEY =
			NAMESPACE + ".displaylabelfield";
			
		public static final String VENDOR_FIELD_KEY =
			NAMESPACE + ".vendorfield";

		public static final String SNMP_AGENT_FIELD_KEY =
			NAMESPACE + ".snmpagentfield";

		public static final String SNMP_SUPPORTED_KEY =
			NAMESPACE + ".snmpsupported";

		public static final String SNMP_PROXIED_KEY =
			NAMESPACE + ".snmpproxied";

		public static final String TIME_KEY =
			NAMESPACE + ".time";

		public static final String SEVERITY_KEY =
			NAMESPACE + ".severity";

		public static final String DESCRIPTION_KEY =
			NAMESPACE + ".description";
			
		public static final String STATUS_KEY =
			NAMESPACE + ".status";
			
		public static final String IP_ADDRESS_KEY =
			NAMESPACE + ".ipaddress";
			
		public static final String NETWORK_MASK_KEY =
			NAMESPACE + ".networkmask";
			
		public static final String LINK_ADDRESS_KEY =
			NAMESPACE + ".linkaddress";
			
		public static final String INTERFACE_TYPE_KEY =
			NAMESPACE + ".interfacetype";
			
	  public static final String HOSTNAME_FIELD_KEY =
			NAMESPACE + ".hostnamefield";

	  public static final String IP_STATUS_FIELD_KEY =
			NAMESPACE + ".ipstatusfield";

	  public static final String MPLS_FIELD_KEY =
			NAMESPACE + ".mplsfield";

	  public static final String DESCRIPTION_FIELD_KEY =
			NAMESPACE + ".descriptionfield";
			
	  public static final String LOCATION_FIELD_KEY =
			NAMESPACE + ".locationfield";
			
	  public static final String OBJECT_ID_FIELD_KEY =
			NAMESPACE + ".objectidfield";
			
	  public static final String CONTACT_FIELD_KEY =
			NAMESPACE + ".contactfield";
			
	  public static final String INTERFACE_KEY =
			NAMESPACE + ".interface";
			
		public static final String ENTER_A_HOSTNAME_KEY =
			NAMESPACE + ".enterahostname";

		public static final String EDIT_KEY =
	  	NAMESPACE + ".edit";

		public static final String GENERAL_KEY =
	  	NAMESPACE + ".general";

		public static final String GENERAL_SHORT_DESCRIPTION_KEY =
	  	NAMESPACE + ".generalshortdescription";
	  	
		public static final String GENERAL_LONG_DESCRIPTION_KEY =
	  	NAMESPACE + ".generallongdescription";
	  	
	  public static final String EVENTS_KEY =
			NAMESPACE + ".events";

		public static final String EVENTS_SHORT_DESCRIPTION_KEY =
			NAMESPACE + ".eventsshortdescription";

		public static final String EVENTS_LONG_DESCRIPTION_KEY =
			NAMESPACE + ".eventslongdescription";

		public static final String OTHER_KEY =
	  	NAMESPACE + ".other";

		public static final String OTHER_SHORT_DESCRIPTION_KEY =
	  	NAMESPACE + ".othershortdescription";
	  	
		public static final String OTHER_LONG_DESCRIPTION_KEY =
	  	NAMESPACE + ".otherlongdescription";

		/**
		 * The suffix of this key does not follow the constant name, so a search for
		 * "promptforobject" finds no row; the matching row is ".enteranobjectname".
		 */
		public static final String PROMPT_FOR_OBJECT_KEY =
			NAMESPACE + ".enteranobjectname";

		public static final String PROMPT_FOR_NODE_KEY =
			NAMESPACE + ".enteranobjectnameforanode";

		/**
		 * The text for this key has a {0} slot, so callers are expected to format it with a single
		 * argument such as the object name that was not found.
		 */
		public static final String NO_OBJECT_FOUND_KEY =
			NAMESPACE + ".noobjectfound";

		/**
		 * The suffix here is ".notnodefound", which does not spell out the constant name, so the
		 * row must be found by that exact suffix.
		 */
		public static final String NO_NODE_FOUND_KEY =
			NAMESPACE + ".notnodefound";

		/**
		 * Like NO_OBJECT_FOUND_KEY, this text has one {0} slot that the caller fills with a value.
		 */
		public static final String NOT_SUPPORTED_FOR_OBJECT_KEY =
			NAMESPACE + ".notsupportedforobject";

		public static final String IP_ADDRESS_FIELD_KEY =
			NAMESPACE + ".ipaddressfield";

		public static final String ALIAS_FIELD_KEY =
			NAMESPACE + ".aliasfield";

		public static final String SUBNET_MASK_FIELD_KEY =
			NAMESPACE + ".subnetmaskfield";

		public static final String PHYSICAL_ADDRESS_FIELD_KEY =
			NAMESPACE + ".physicaladdressfield";

		public static final String INTERFACE_TYPE_FIELD_KEY =
			NAMESPACE + ".interfacetypefield";

		public static final String INTERFACE_SPEED_FIELD_KEY =
			NAMESPACE + ".interfacespeedfield";

		public static final String TRUE_IP_ADDRESS_FIELD_KEY =
			NAMESPACE + ".trueipaddressfield";

		public static final String ISDN_BACKUP_FIELD_KEY =
			NAMESPACE + ".isdnbackupfield";

		public static final String HSRP_FIELD_KEY =
			NAMESPACE + ".hsrpfield";

		public static final String SNMP_ADDRESS_FIELD_KEY =
			NAMESPACE + ".snmpaddressfield";

		public static final String NODES_FIELD_KEY =
			NAMESPACE + ".nodesfield";

		public static final String NETWORK_NAME_FIELD_KEY =
			NAMESPACE + ".networknamefield";

		public static final String NETWORK_ADDRESS_FIELD_KEY =
			NAMESPACE + ".networkaddressfield";

		public static final String SEGMENTS_FIELD_KEY =
			NAMESPACE + ".segmentsfield";

		public static final String IP_NETWORKS_FIELD_KEY =
			NAMESPACE + ".ipnetworksfield";

		public static final String INTERFACES_FIELD_KEY =
			NAMESPACE + ".interfacesfield";

	  public static final String GATEWAYS_ROUTERS_FIELD_KEY =
			NAMESPACE + ".gatewaysroutersfield";

	  public static final String GET_OBJECT_FROM_MAP_KEY =
			NAMESPACE + ".getobjectfrommap";


		public static final String NO_OBJECT_IS_SELECTED_KEY =
			NAMESPACE + ".noobjectisselected";

		public static final String UNSPECIFIED_FAILURE_KEY =
			NAMESPACE + ".unspecifiedfailure";

		public static final String UNREACHABLE_OR_CRITICAL_KEY =
			NAMESPACE + ".unreachableorcritical";

		public static final String TIME_OF_FAILURE_KEY =
			NAMESPACE + ".timeoffailure";

		public static final String SERVICE_KEY =
			NAMESPACE + ".service";

		public static final String INTERFACE_HEALTH_KEY =
			NAMESPACE + ".interfacehealth";

		/**
		 * This is the last key; each key added after it needs a matching row in contents.
		 */
		public static final String LAYER2_STATUS_KEY =	
			NAMESPACE + ".layer2status";
	}

	/**
	 * Class.forName loads and initializes the base bundle class, and getName then returns the same
	 * string that was passed in. The lookup therefore checks that the class exists when this class
	 * is initialized. If the class is missing, classForName throws NoClassDefFoundError and this
	 * class cannot be initialized.
	 */
	public static final String CLASS_NAME = classForName("com.syrerio.netview.objectproperties.client.ObjectPropertiesResourceBundle").getName();

	/**
	 * This is a raw Hashtable from key string to Character. Hashtable rejects null keys, so a null
	 * aKey passed to setMnemonicFor or getMnemonicFor throws NullPointerException instead of
	 * returning no mnemonic.
	 */
	static final Hashtable mnemonics = new Hashtable();
	static
	{
		// GENERAL_KEY and GET_OBJECT_FROM_MAP_KEY are both given 'G', so the two share the same
		// mnemonic character.
		mnemonics.put(Keys.GENERAL_KEY , new Character('G'));
		mnemonics.put(Keys.DISPLAY_NAME_KEY , new Character('P'));
		mnemonics.put(Keys.OBJECT_NAME_KEY , new Character('O'));
		mnemonics.put(Keys.GET_OBJECT_FROM_MAP_KEY , new Character('G'));
		
	}
	/**
	 * The key is looked up in the local mnemonics table. A key with no entry yields null, which is
	 * passed on to MnemonicHelper unchanged together with CLASS_NAME and the key.
	 */
	public static void setMnemonicFor(AbstractButton button, String aKey)
	{
		Character mnemonic = (Character)mnemonics.get(aKey);
		MnemonicHelper.setMnemonicFor(button, CLASS_NAME, aKey, mnemonic);
	}
	/**
	 * This has the same lookup and delegation as the AbstractButton overload, but applies to a
	 * UilLabelledComponent.
	 */
	public static void setMnemonicFor(UilLabelledComponent component, String aKey)
	{
		Character mnemonic = (Character)mnemonics.get(aKey);
		MnemonicHelper.setMnemonicFor(component, CLASS_NAME, aKey, mnemonic);
	}

	/**
	 * The stored Character is converted to a one-character string. For example,
	 * Keys.OBJECT_NAME_KEY gives "O", while a key absent from the table, such as Keys.EDIT_KEY,
	 * gives null.
	 */
	public static String getMnemonicFor(String aKey)
	{
		Character mnemonic = (Character)mnemonics.get(aKey);
		if(null != mnemonic)
		{
			return mnemonic.toString();
		}
		return null;
	}
	/**
	 * The lookup is delegated with CLASS_NAME, the base bundle name, so the bundle is chosen by
	 * locale rather than this Korean class being read directly.
	 */
	public static String getLocalizedString(String aKey)
	{
		return ResourceBundleHelper.getString(CLASS_NAME,
																					aKey);
		
	}
	/**
	 * This overload passes null as the third argument along with the caller's locale, so the text
	 * is chosen for that locale instead of whatever the single-argument overload uses.
	 */
	public static String getLocalizedString(String aKey,
																					Locale locale)
	{
		return ResourceBundleHelper.getString(CLASS_NAME,
																					aKey,
																					null,
																					locale);
		
	}
	/**
	 * The checked ClassNotFoundException is turned into an Error because a static field
	 * initializer such as CLASS_NAME cannot throw a checked exception. The Error then aborts class
	 * initialization and carries the exception's message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}		
	}
}
