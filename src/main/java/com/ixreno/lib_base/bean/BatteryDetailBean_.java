/*
 * Describes the BatteryDetailBean entity to ObjectBox: its entity name and id, the class, how
 * cursors are made, how an object's id is read, and one Property per stored field. Each Property
 * carries an ordinal, which is its position in __ALL_PROPERTIES, and a separate property id, which
 * is the number the store knows the field by. The static Property fields also serve as typed
 * handles when building queries, for example a condition on mac. Every accessor method simply
 * returns one of the static constants, so all callers share the same metadata objects.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BatteryDetailBean".
 */
public final class BatteryDetailBean_ implements EntityInfo<BatteryDetailBean> {

    public static final String __ENTITY_NAME = "BatteryDetailBean";

    public static final String __DB_NAME = "BatteryDetailBean";

    /**
     * Entity id under which the store knows this class; it must stay equal to the id the store
     * already holds for BatteryDetailBean.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<BatteryDetailBean> __ENTITY_CLASS = BatteryDetailBean.class;

    /**
     * Supplies the cursor type that reads and writes BatteryDetailBean rows; the store uses it to
     * create cursors for this entity.
     */
    public static final CursorFactory<BatteryDetailBean> __CURSOR_FACTORY = new BatteryDetailBeanCursor.Factory();

    public static final BatteryDetailBeanIdGetter __ID_GETTER = new BatteryDetailBeanIdGetter();

    /**
     * Must be declared before the Property fields. Static fields initialize in textual order, and
     * each Property below receives __INSTANCE; placed after them, it would still be null when they
     * are built.
     */
    public static final BatteryDetailBean_ __INSTANCE = new BatteryDetailBean_();

    /**
     * Arguments are the owning entity, the ordinal (0, its index in __ALL_PROPERTIES), the
     * property id (1), the Java type and the field name.
     */
    public static final Property<BatteryDetailBean> data = new Property<BatteryDetailBean>(__INSTANCE, 0, 1, String.class, "data");

    public static final Property<BatteryDetailBean> instDate = new Property<BatteryDetailBean>(__INSTANCE, 1, 2, String.class, "instDate");

    public static final Property<BatteryDetailBean> mac = new Property<BatteryDetailBean>(__INSTANCE, 2, 3, String.class, "mac");

    public static final Property<BatteryDetailBean> name = new Property<BatteryDetailBean>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * The extra true marks this as the id property, with the database name "id". Its type is long,
     * matching the field that BatteryDetailBeanIdGetter reads.
     */
    public static final Property<BatteryDetailBean> id = new Property<BatteryDetailBean>(__INSTANCE, 4, 5, long.class, "id", true, "id");

    public static final Property<BatteryDetailBean> totalVoltage = new Property<BatteryDetailBean>(__INSTANCE, 5, 6, String.class, "totalVoltage");

    /**
     * Ordinal and property id differ here: 6 against 45. Ordinals follow the order in this class,
     * while property ids stay fixed per field. Changing an id would make the store treat it as a
     * different property.
     */
    public static final Property<BatteryDetailBean> totalVoltage3 = new Property<BatteryDetailBean>(__INSTANCE, 6, 45, String.class, "totalVoltage3");

    public static final Property<BatteryDetailBean> current = new Property<BatteryDetailBean>(__INSTANCE, 7, 7, String.class, "current");

    public static final Property<BatteryDetailBean> residualCapacity = new Property<BatteryDetailBean>(__INSTANCE, 8, 8, String.class, "residualCapacity");

    public static final Property<BatteryDetailBean> standarCapacity = new Property<BatteryDetailBean>(__INSTANCE, 9, 9, String.class, "standarCapacity");

    public static final Property<BatteryDetailBean> cycles = new Property<BatteryDetailBean>(__INSTANCE, 10, 10, String.class, "cycles");

    public static final Property<BatteryDetailBean> dateOfProduction = new Property<BatteryDetailBean>(__INSTANCE, 11, 11, String.class, "dateOfProduction");

    public static final Property<BatteryDetailBean> equilibrium = new Property<BatteryDetailBean>(__INSTANCE, 12, 12, String.class, "equilibrium");

    public static final Property<BatteryDetailBean> equilibriumHigh = new Property<BatteryDetailBean>(__INSTANCE, 13, 13, String.class, "equilibriumHigh");

    public static final Property<BatteryDetailBean> ProtectionOfState = new Property<BatteryDetailBean>(__INSTANCE, 14, 14, String.class, "ProtectionOfState");

    /**
     * Another field whose id (29) lies outside its ordinal sequence. Ids are not contiguous with
     * ordinals and must not be renumbered to match them.
     */
    public static final Property<BatteryDetailBean> state = new Property<BatteryDetailBean>(__INSTANCE, 15, 29, String.class, "state");

    public static final Property<BatteryDetailBean> SoftwareVersion = new Property<BatteryDetailBean>(__INSTANCE, 16, 15, String.class, "SoftwareVersion");

    public static final Property<BatteryDetailBean> residualCapacityPercentage = new Property<BatteryDetailBean>(__INSTANCE, 17, 16, String.class, "residualCapacityPercentage");

    public static final Property<BatteryDetailBean> controlState = new Property<BatteryDetailBean>(__INSTANCE, 18, 17, String.class, "controlState");

    /**
     * A boolean property, unlike the String-typed properties around it; the declared type must
     * match the entity field's Java type.
     */
    public static final Property<BatteryDetailBean> isCharge = new Property<BatteryDetailBean>(__INSTANCE, 19, 18, boolean.class, "isCharge");

    public static final Property<BatteryDetailBean> isDisCharge = new Property<BatteryDetailBean>(__INSTANCE, 20, 19, boolean.class, "isDisCharge");

    /**
     * Stored with property id 41 although it sits at ordinal 21.
     */
    public static final Property<BatteryDetailBean> weakCurrent = new Property<BatteryDetailBean>(__INSTANCE, 21, 41, boolean.class, "weakCurrent");

    public static final Property<BatteryDetailBean> batteryNumber = new Property<BatteryDetailBean>(__INSTANCE, 22, 20, String.class, "batteryNumber");

    public static final Property<BatteryDetailBean> numberNTC = new Property<BatteryDetailBean>(__INSTANCE, 23, 21, String.class, "numberNTC");

    public static final Property<BatteryDetailBean> temperature = new Property<BatteryDetailBean>(__INSTANCE, 24, 22, String.class, "temperature");

    /**
     * temperatureMOS and temperaturePower use ids 44 and 46, although they sit at ordinals 25 and
     * 26 between fields with lower ids.
     */
    public static final Property<BatteryDetailBean> temperatureMOS = new Property<BatteryDetailBean>(__INSTANCE, 25, 44, String.class, "temperatureMOS");

    public static final Property<BatteryDetailBean> temperaturePower = new Property<BatteryDetailBean>(__INSTANCE, 26, 46, String.class, "temperaturePower");

    public static final Property<BatteryDetailBean> temperatureMax = new Property<BatteryDetailBean>(__INSTANCE, 27, 26, String.class, "temperatureMax");

    public static final Property<BatteryDetailBean> temperatureMin = new Property<BatteryDetailBean>(__INSTANCE, 28, 27, String.class, "temperatureMin");

    public static final Property<BatteryDetailBean> maxVoltage = new Property<BatteryDetailBean>(__INSTANCE, 29, 24, String.class, "maxVoltage");

    public static final Property<BatteryDetailBean> minVoltage = new Property<BatteryDetailBean>(__INSTANCE, 30, 25, String.class, "minVoltage");

    public static final Property<BatteryDetailBean> hsoc = new Property<BatteryDetailBean>(__INSTANCE, 31, 28, String.class, "hsoc");

    public static final Property<BatteryDetailBean> serialNumber = new Property<BatteryDetailBean>(__INSTANCE, 32, 30, String.class, "serialNumber");

    public static final Property<BatteryDetailBean> SOH = new Property<BatteryDetailBean>(__INSTANCE, 33, 31, String.class, "SOH");

    public static final Property<BatteryDetailBean> workState = new Property<BatteryDetailBean>(__INSTANCE, 34, 32, String.class, "workState");

    public static final Property<BatteryDetailBean> bootVersion = new Property<BatteryDetailBean>(__INSTANCE, 35, 40, String.class, "bootVersion");

    public static final Property<BatteryDetailBean> updateName = new Property<BatteryDetailBean>(__INSTANCE, 36, 43, String.class, "updateName");

    public static final Property<BatteryDetailBean> fullCapacity = new Property<BatteryDetailBean>(__INSTANCE, 37, 34, String.class, "fullCapacity");

    public static final Property<BatteryDetailBean> dischargeTime = new Property<BatteryDetailBean>(__INSTANCE, 38, 35, String.class, "dischargeTime");

    public static final Property<BatteryDetailBean> chargeTime = new Property<BatteryDetailBean>(__INSTANCE, 39, 36, String.class, "chargeTime");

    public static final Property<BatteryDetailBean> chargeIntervalNow = new Property<BatteryDetailBean>(__INSTANCE, 40, 37, String.class, "chargeIntervalNow");

    public static final Property<BatteryDetailBean> chargeIntervalMore = new Property<BatteryDetailBean>(__INSTANCE, 41, 38, String.class, "chargeIntervalMore");

    public static final Property<BatteryDetailBean> hardwareVersion = new Property<BatteryDetailBean>(__INSTANCE, 42, 39, String.class, "hardwareVersion");

    public static final Property<BatteryDetailBean> errTimes = new Property<BatteryDetailBean>(__INSTANCE, 43, 42, String.class, "errTimes");

    /**
     * Property id 47. Like every other String field here, it is stored as a plain string property.
     */
    public static final Property<BatteryDetailBean> password = new Property<BatteryDetailBean>(__INSTANCE, 44, 47, String.class, "password");

    /**
     * Carries the highest property id in this class (48) and the last ordinal (45).
     */
    public static final Property<BatteryDetailBean> batteryModel = new Property<BatteryDetailBean>(__INSTANCE, 45, 48, String.class, "batteryModel");

    /**
     * Array index must equal each property's ordinal, since ordinals 0 to 45 are declared in this
     * same order. Adding a property means appending it here with the next ordinal.
     */
    public static final Property<BatteryDetailBean>[] __ALL_PROPERTIES = new Property[]{
            data,
            instDate,
            mac,
            name,
            id,
            totalVoltage,
            totalVoltage3,
            current,
            residualCapacity,
            standarCapacity,
            cycles,
            dateOfProduction,
            equilibrium,
            equilibriumHigh,
            ProtectionOfState,
            state,
            SoftwareVersion,
            residualCapacityPercentage,
            controlState,
            isCharge,
            isDisCharge,
            weakCurrent,
            batteryNumber,
            numberNTC,
            temperature,
            temperatureMOS,
            temperaturePower,
            temperatureMax,
            temperatureMin,
            maxVoltage,
            minVoltage,
            hsoc,
            serialNumber,
            SOH,
            workState,
            bootVersion,
            updateName,
            fullCapacity,
            dischargeTime,
            chargeTime,
            chargeIntervalNow,
            chargeIntervalMore,
            hardwareVersion,
            errTimes,
            password,
            batteryModel
    };

    /**
     * Same object as id, exposed under the name the EntityInfo contract reads.
     */
    public static final Property<BatteryDetailBean> __ID_PROPERTY = id;

    @Override
    public Property<BatteryDetailBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Returns the id property marked with true in its constructor.
     */
    public Property<BatteryDetailBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<BatteryDetailBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BatteryDetailBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Both getDbName and getEntityName return "BatteryDetailBean", because the database name
        // and the entity name are the same here.
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<BatteryDetailBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id straight from the public id field with no lookup. Passing a null object throws
     * NullPointerException.
     */
    public static final class BatteryDetailBeanIdGetter implements IdGetter<BatteryDetailBean> {
        @Override
        public long getId(BatteryDetailBean object) {
            return object.id;
        }
    }
}
