// Stand-in for the operate centre's recharge order (not rebuilt).
package cn.m4399.recharge;

public class RechargeOrder {
}
